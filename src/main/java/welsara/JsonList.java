/*
 * An ArrayList that renders itself as a JSON array. getText and toString both delegate to the
 * static toJson, which can also render any List.
 */
package welsara;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JsonList extends ArrayList<Object> implements List<Object>, TextProvider, JsonValueMarker {
   private static final long serialVersionUID = 3957988303675231981L;

   /**
    * A null list yields the text null and an empty one yields []. Elements are joined with commas,
    * with null elements written as null and all others passed to JsonValues.toJsonString.
    */
   public static final String toJson(List list) {
      if (list == null) {
         return "null";
      } else {
         boolean first = true;
         StringBuffer buffer = new StringBuffer();
         Iterator iterator = list.iterator();
         buffer.append('[');
         while(iterator.hasNext()) {
            if (first) {
               first = false;
            } else {
               buffer.append(',');
            }

            Object value = iterator.next();
            if (value == null) {
               buffer.append("null");
            } else {
               buffer.append(JsonValues.toJsonString(value));
            }
         }

         buffer.append(']');
         return buffer.toString();
       }
    }

    @Override
    public String getText() {
       return toJson(this);
    }

    @Override
    public String toString() {
    return this.getText();
  }
}
