// Stand-in for the game client, not the client itself: see README.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {
    String name();

    // Tasks run highest priority first
    int priority() default 0;

    // Put the task on the event bus while the plug-in runs
    boolean register() default false;

    // A blocking task that returns true ends the tick
    boolean blocking() default false;
}
