/*
 * Holds one GPS reading and turns its four fields into a JSONObject keyed by field name. A new
 * sample has zero speed, bearing and timestamp, and an accuracy of 100.0.
 */
package app.sensor2;

import org.json.JSONObject;

//GPS
public class GpsSample {
    public double speed = 0.0;
    public double accuracy = 100.0;
    public double bearing = 0.0;
    public long timestamp = 0;

    public JSONObject toJson() {
        JSONObject json=new JSONObject();
        // If put throws, the exception is printed and the object is returned with whatever fields
        // were already added.
        try {
            json.put("speed",speed);
            json.put("accuracy",accuracy);
            json.put("bearing",bearing);
            json.put("timestamp",timestamp);
        }catch (Exception e){
            e.printStackTrace();
        }
        return json;
    }
}
