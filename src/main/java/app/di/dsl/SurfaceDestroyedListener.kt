package app.di.dsl

/**
 * Declares no methods and is not a fun interface.
 */
interface SurfaceDestroyedListener    {  }
