package cn.alvodex.android.parent.di.scope

import java.lang.annotation.Documented
import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * Description:注解
 */
@Scope
@MustBeDocumented
@Retention(value = AnnotationRetention.RUNTIME)
@Documented
annotation class FragmentScope
