package com.cybevo.common.bean

/**
 * 实体类 标记注解
 */
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class PoKo
