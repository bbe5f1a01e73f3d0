package d.a.a.a.a.b.state

import r.c.a.d.k0

/**
 * T : Any rules out nullable item types; events is typed Unit, so it carries no value.
 */
interface DataSource<T : Any> {
    val items: k0<T>
    val events: k0<Unit>
}
