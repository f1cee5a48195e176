/*
 * Groups six three-axis readings and one timestamp into a single snapshot. toJson nests each
 * vector as its own x/y/z object under the field's name.
 */
package app.sensor2;

import org.json.JSONObject;

//传感器快照
public class SensorSnapshot {
    public Vector3 acc;
    public Vector3 linAcc;
    public Vector3 gyro;
    public Vector3 linGyro;
    public Vector3 grav;
    public Vector3 magn;
    /**
     * This is a boxed Long, which the constructor sets to 0L.
     */
    public Long timestamp;


    /**
     * Every vector starts at the origin so toJson can call each field's toJson without a null
     * check. That only holds while callers do not assign null to these public fields.
     */
    public SensorSnapshot() {
        acc = new Vector3(0, 0, 0);
        linAcc = new Vector3(0, 0, 0);
        gyro = new Vector3(0, 0, 0);
        linGyro = new Vector3(0, 0, 0);
        grav = new Vector3(0, 0, 0);
        magn = new Vector3(0, 0, 0);
        timestamp = 0L;
    }
    public JSONObject toJson(){
        JSONObject json=new JSONObject();
        // A failure here, including a null vector field, stops the filling. The partly filled
        // object is still returned.
        try {
            json.put("acc",acc.toJson());
            json.put("linAcc",linAcc.toJson());
            json.put("gyro",gyro.toJson());
            json.put("linGyro",linGyro.toJson());
            json.put("grav",grav.toJson());
            json.put("magn",magn.toJson());
            json.put("timestamp",timestamp);
        }catch (Exception e){
            e.printStackTrace();
        }
        return json;
    }
}
