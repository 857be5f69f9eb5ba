/*
 * Defines a runtime-retained marker annotation that tags classes, constructors, functions,
 * properties, accessors and type aliases as SDK-internal.
 */
package net.galnevex.paymentsdk

@Retention(AnnotationRetention.RUNTIME)
@Target(
  AnnotationTarget.CLASS,
  AnnotationTarget.CONSTRUCTOR,
  AnnotationTarget.FUNCTION,
  AnnotationTarget.PROPERTY,
  AnnotationTarget.PROPERTY_GETTER,
  AnnotationTarget.PROPERTY_SETTER,
  AnnotationTarget.TYPEALIAS
)
internal annotation class GalnevexSdkInternal
