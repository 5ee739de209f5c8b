package app.focus

import kotlin.jvm.internal.Lambda

/**
 * Лямбда без аргументов с постоянным результатом; [id] выбирает результат.
 */
class ConstantLambda(arity: Int, val id: Int) : Lambda<Any>(arity), () -> Any {

    /**
     * Only id 0 returns false; every other id, including negative ones, returns Unit.
     */
    override fun invoke(): Any {
        return when (id) {
            0 -> false
            else -> Unit
        }
    }

    companion object {
        /** Всегда возвращает false. */
        @JvmField
        val ReturnsFalse = ConstantLambda(0, 0)

        /** Ничего не делает. */
        @JvmField
        val ReturnsUnit = ConstantLambda(0, 1)
    }
}
