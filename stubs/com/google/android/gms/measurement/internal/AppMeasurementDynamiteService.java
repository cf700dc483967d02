// Stand-in for a library-internal type (measurement dynamite service: a = its core) used only by TrailerLoader's library branches.
package com.google.android.gms.measurement.internal;

import runner.MeasurementCore;

public class AppMeasurementDynamiteService {

    public MeasurementCore a;
}
