package app.transaction

import app.model.TransactionHistoryObject

class TransactionDateComparator : Comparator<TransactionHistoryObject> {
    override fun compare(o1: TransactionHistoryObject, o2: TransactionHistoryObject): Int {
        // o2 is passed before o1, so the order is the reverse of compareValues.
        return compareValues(o2.status, o1.status)
    }
}
