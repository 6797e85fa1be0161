// Stand-in for the Tingyun / NetworkBench agent's bitmap wrapper
// (com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation), which no registry serves. It hands
// on to BitmapFactory and returns its result.
package com.networkbench.agent.impl.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class NBSBitmapFactoryInstrumentation {
    private NBSBitmapFactoryInstrumentation() {
    }

    public static Bitmap decodeResource(Resources resources, int id) {
        return BitmapFactory.decodeResource(resources, id);
    }
}
