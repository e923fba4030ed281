/*
 * Turns accelerometer readings into a 2D steering value in the inherited x and y. Once start()
 * registers the listener, each event maps the device axes by rotation and measures them from the
 * calibrated tilt that applyTilt() copied from the latest raw reading. It then weights movement by
 * direction, removes a dead zone and normalises against the floor set by setSensitivity().
 * Calibration, sensitivity and both flags are static, so all instances share them.
 */
package com.wellelia.GrowFree.input;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

public final class TiltSensor extends TouchBase implements SensorEventListener {
    /** tilt sensitivity setting */
    public static float sensitivity;
    /** lower bound used when normalising the tilt, derived from the sensitivity */
    private static float sensitivityScale;

    /**
     * Calibrated rest tilt. It stays 0 until applyTilt() copies the latest mapped reading, and
     * every later event is measured from it.
     */
    public static float tiltX = 0.0F;
    public static float tiltY = 0.0F;

    private static boolean sensorAvailable = false;
    private static boolean listening = false;

    /** accelerometer in use */
    private Sensor sensor;
    private SensorManager sensorManager;

    private float threshold = 0.13F;
    private float rawX = 0.0F;
    private float rawY = 0.0F;

    // Selects the axis mapping for the display orientation
    private int rotation;

    public TiltSensor(Context context) {
        // Setup accelerometer
        this.sensorManager = (SensorManager)context.getSystemService("sensor");

        if (this.isAvailable()) {
            this.sensor = this.sensorManager.getDefaultSensor(1);
        }
    }

    /**
     * Two straight lines meeting at 0.5 map sensitivity to the normalisation floor: 0 gives 4.2,
     * 0.5 gives about 2.0 and 1 gives 0.5. Until this is called the floor is 0.
     */
    public static void setSensitivity(float sensitivity) {
        TiltSensor.sensitivity = sensitivity;

        if (TiltSensor.sensitivity > 0.5F) {
            sensitivityScale = (2F + -1.5F * ((TiltSensor.sensitivity - 0.5F) * 2F));
        } else {
            sensitivityScale = 4.2F + -2.1999998F * (TiltSensor.sensitivity * 2F);
        }
    }

    /**
     * Only a positive result is cached; while no sensor is found, each call queries the list
     * again.
     */
    public final boolean isAvailable() {
        if (!sensorAvailable) {
            sensorAvailable = this.sensorManager.getSensorList(1).size() > 0;
        }

        return sensorAvailable;
    }

    public final void applyTilt() {
        tiltX = this.rawX;
        tiltY = this.rawY;
    }

    @Override
    public final void onAccuracyChanged (Sensor sensor, int accuracy) {

    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (!listening || !sensorAvailable) {
            return;
        }

        float[] values = new float[3];

        int orientation = this.rotation;
        float[] accelValues = event.values;

        // adjust for portrait and landscape
        int _map[][] = {
            { 1, -1, 0, 1 },
            { -1, -1, 1, 0 },
            { -1, 1, 0, 1 },
            { 1, 1, 1, 0 }
        };

        // Row layout is {x sign, y sign, x source index, y source index}, so rotation 1 gives x =
        // -values[1] and y = -values[0]. The rotation must be 0 to 3.
        int map[] = _map[orientation];
        values[0] = map[0] * accelValues[map[2]];
        values[1] = map[1] * accelValues[map[3]];
        values[2] = accelValues[2];

        this.rawX = values[0];
        this.rawY = values[1];

        // movement relative to the calibrated tilt
        this.x = values[0] - TiltSensor.tiltX;
        this.y = values[1] - TiltSensor.tiltY;

        // make it a little more sensitive when moving further away from the calibrated tilt
        float dot_y = TiltSensor.tiltY * this.y;
        // Moving further from the calibrated tilt multiplies by this factor and moving back
        // divides by it. With tiltY 5 the factor is 1.35, so y 2 becomes 2.7 and y -2 becomes
        // about -1.48.
        float grip_y = (float)(1.0 + 0.07 * Math.abs(TiltSensor.tiltY));
        float dot_x = TiltSensor.tiltX * this.x;
        float grip_x = (float)(1.0 + 0.07 * Math.abs(TiltSensor.tiltX));

        // y axis
        if (dot_y > 0) {
            this.y *=  grip_y;
        } else if (dot_y < 0) {
            this.y /=  grip_y;
        }

        // x axis
        if (dot_x > 0) {
            this.x *= grip_x;
        } else if (dot_x < 0) {
            this.x /= grip_x;
        }

        // flip the x-axis
        this.x *= -1;

        // convert to position movement. Have a threshold where no movement occurs
        if ((this.y < threshold && this.y > 0) || (this.y > -threshold && this.y < 0)) {
            this.y = 0;
        } else {
            // Subtracting the threshold makes output start at 0 at the dead-zone edge: y 0.5
            // becomes 0.37.
            this.y = this.y - ((float)(threshold) * Math.signum(this.y));
        }

        if ((this.x < threshold && this.x > 0) || (this.x > -threshold && this.x < 0)) {
            this.x = 0;
        } else {
            this.x = this.x - ((float)(threshold) * Math.signum(this.x));
        }

        // Divides by the vector length or the floor, whichever is larger. With floor 2, x 1
        // becomes 0.5 and x 4 becomes 1.
        this.normalize(sensitivityScale);
    }

    public final void stop() {
        if (listening) {
            listening = false;

            if (this.sensorManager != null) {
                this.sensorManager.unregisterListener(this);
            }
        }
    }

    public final void start() {
        if (!listening) {
            List<Sensor> sensors = this.sensorManager.getSensorList(1);

            if (sensors.size() > 0) {
                this.sensor = sensors.get(0);
                // listening holds the registration result, so after a failure events stay ignored
                // and start() can retry.
                listening = this.sensorManager.registerListener(this, this.sensor, 1);
            }
        }
    }

    public final void setRotation(int orientation) {
        this.rotation = orientation;
    }

    public final boolean isFlat() {
        return !(Math.abs(this.rawX) > 7.8F) && !(Math.abs(this.rawY) > 7.8F);
    }
}
