/*
 * Holds a fixed-size atomic array of StateFlowSlot references, two by default, that callers read,
 * replace or fill lazily by index. Slots stay null until created, and bulk operations skip null
 * entries.
 */
package kotlinx.coroutines.flow

import java.util.concurrent.atomic.AtomicReferenceArray

internal class SlotsState (size: Int = 2){

    private val slots = AtomicReferenceArray<StateFlowSlot?>(size)

    fun get(index: Int): StateFlowSlot? {
        return slots.get(index)
    }

    /**
     * Returns the stored slot if present; otherwise it creates one, stores it at index, and
     * returns it.
     */
    fun getOrCreateSlot(index: Int): StateFlowSlot {
        val slot = slots.get(index)
        if (slot != null) return slot
        val newSlot = StateFlowSlot()
        slots.set(index, newSlot)
        return newSlot
    }

    /**
     * Marks the first count slots pending, skipping empty ones; count above the array size throws
     * IndexOutOfBoundsException.
     */
    fun makePending(count: Int) {
        for (i in 0 until count) {
            val slot = slots.get(i) ?: continue
            slot.makePending()
        }
    }

    fun set(index: Int, newSlot: StateFlowSlot?) {
        this.slots.set(index, newSlot)
    }

}
