/*
 * Builds a lookup from each Binding's type to its factory when constructed. Binding is a plain
 * immutable pair of a Class and a b_2 value.
 */
package app.binding;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import a5.b_2;

/**
 * 类关联Map
 */
public class ClassMap {

  public final Map map;

  /**
   * If two bindings share a type, the one the set yields later overwrites the earlier, so the
   * result depends on the set's iteration order.
   */
  public ClassMap(Set<Binding> list) {
    this.map = new HashMap();
    for (Binding item : list) map.put(item.getType(), item.getFactory());
  }

  public static class Binding {

    public final Class type;

    public final b_2 factory;

    public Binding(Class type, b_2 factory) {
      this.type = type;
      this.factory = factory;
    }

    public final b_2 getFactory() {
      return factory;
    }

    public final Class getType() {
      return type;
    }

  }

}
