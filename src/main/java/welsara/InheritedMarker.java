/*
 * A runtime-visible class marker; through @Inherited, subclasses of a marked class also report it.
 */
package welsara;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.TYPE})
@Inherited
@Retention(value = RetentionPolicy.RUNTIME)
@interface InheritedMarker {
}
