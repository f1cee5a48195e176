/*
 * A mutable three-component vector. It can be copied out as a double array in x, y, z order or as
 * a JSON object keyed x, y and z.
 */
package app.sensor2;

import org.json.JSONObject;

//3维向量
public class Vector3 {
    public double x;
    public double y;
    public double z;
    public Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public double[] toArray(){
       double[] arr=new double[]{this.x,this.y,this.z};
       return arr;
    }
    public JSONObject toJson(){
        JSONObject json=new JSONObject();
        // Unlike the other toJson methods here, an exception is dropped without being printed.
        try {
            json.put("x",x);
            json.put("y",y);
            json.put("z",z);
        }catch(Exception e){

        }
        return json;
    }
}
