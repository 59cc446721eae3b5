package welsara;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// A class that ClassScanner leaves out when it creates the plug-in's components and commands.
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@interface Ignored {
}
