// Stand-in for the host (Jade API), not its real code: only what peltetec calls.
package snownee.jade.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a plugin class for Jade to construct. */
@Retention(RetentionPolicy.RUNTIME)
public @interface WailaPlugin {
    String value() default "";
}
