/*
 * Ordered name/value pairs kept in two parallel lists, so a name may appear more than once. Each
 * add appends to both lists, keeping index i pointing to the same pair in each.
 */
package app.request.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequestParams {
  public final List<String> names = new ArrayList<String>();
  public final List<Object> values = new ArrayList<Object>();
  public RequestParams(){

  }
  /**
   * Copies the list entries, not the value objects they refer to; a null argument throws
   * NullPointerException.
   */
  public RequestParams(RequestParams params){
    names.addAll(params.names);
    values.addAll(params.values);
  }
  public void add(String name,Object value){
    names.add(name);
    values.add(value);
  }

  /**
   * Pairs are appended in the map's own key iteration order; a null map throws
   * NullPointerException.
   */
  public void addAll(Map<String, Object> params) {
    for (String key : params.keySet()) {
      add(key,params.get(key));
    }
  }

  public String getName(int position){
    return names.get(position);
  }
  public int size(){
    return names.size();
  }

  public Object getValue(int position) {
    return values.get(position);
  }
}
