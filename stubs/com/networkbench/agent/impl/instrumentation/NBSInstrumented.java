// Stand-in for the Tingyun / NetworkBench agent's class marker annotation
// (com.networkbench.agent.impl.instrumentation.NBSInstrumented), which no registry serves. It marks nothing at run time.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
