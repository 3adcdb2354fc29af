package app.pool

/**
 * Creates a new `ObjectPool` instance.
 *
 * @param maxPoolSize The maximum number of elements in the pool.
 */
open class ObjectPool<T : Any>(maxPoolSize: Int) {
    /**
     * Slots below size hold pooled instances; slots above stay null so nothing extra is retained.
     */
    private val pool: Array<Any?>
    private var size: Int = 0

    /**
     * Creates a new `ObjectPool` instance, with a default `max pool size` of `256`.
     */
    constructor() :
            this(256)

    init {
        require(!(maxPoolSize <= 0)) { "The max pool size must be > 0" }
        pool = arrayOfNulls<Any?>(maxPoolSize)
    }

    /**
     * Last in, first out; null when the pool is empty.
     */
    @Suppress("UNCHECKED_CAST")
    open fun acquire(): T? =
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = pool[lastPooledIndex] as T
            pool[lastPooledIndex] = null
            size--
            instance
        } else null

    /**
     * When the pool is full the instance is dropped without notice.
     */
    open fun release(instance: T) {
        if (size < pool.size) {
            pool[size] = instance
            size++
        }
    }

    /**
     * Checks identity, not equals, over every pooled slot; returns false when full.
     */
    open fun releaseUnique(instance: T): Boolean {
        repeat(size) {
            if (pool[it] === instance) throw IllegalStateException("Already in the pool!")
        }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }

        return false
    }
}
