package app.domain

import u.b.j.c

/**
 * JSON builder configuration
 */
val JsonConfigurator: c.() -> Unit = {
    b = true
    c = true
}
