/*
 * Simple XML reads an item element into this class, copying its optional BEZEI child to
 * description; strict=false ignores any other children.
 */
package br.com.evdelin.prospect.data.entities;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item", strict = false)
public class StateItem {

    @Element(name = "BEZEI", required = false)
    public String description = "";

    @Override
    public String toString() {
        return "State{" +
                "description='" + description + '\'' +
                '}';
    }
}
