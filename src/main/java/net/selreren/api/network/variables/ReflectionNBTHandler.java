/*
 * Copies an object's public fields to and from a CompoundTag by reflection, one entry per field
 * named after it, for int, boolean, float, double, long and String values. Save and load both walk
 * getFields of the object's runtime class, so fields and entries are paired purely by name.
 */
package net.selreren.api.network.variables;

import java.lang.reflect.Field;

import net.minecraft.nbt.CompoundTag;

public class ReflectionNBTHandler {
    public static CompoundTag save(Object obj) {
        CompoundTag tag = new CompoundTag();
        // getFields includes inherited and static public fields. field.get boxes primitives, so an
        // int field arrives as Integer, and a null value matches no branch and writes nothing.
        for (Field field : obj.getClass().getFields()) {
            try {
                Object value = field.get(obj);
                if (value instanceof Integer i)
                    tag.m_128405_(field.getName(), i);
                else if (value instanceof Boolean b)
                    tag.m_128379_(field.getName(), b);
                else if (value instanceof Float f)
                    tag.m_128350_(field.getName(), f);
                else if (value instanceof Double d)
                    tag.m_128347_(field.getName(), d);
                else if (value instanceof Long l)
                    tag.m_128356_(field.getName(), l);
                else if (value instanceof String s)
                    tag.m_128359_(field.getName(), s);
                // les autres types sont ignorés
            } catch (IllegalAccessException ignored) {
            }
        }
        return tag;
    }

    public static void load(Object obj, CompoundTag tag) {
        for (Field field : obj.getClass().getFields()) {
            try {
                // Matches the declared type exactly, so only those primitive types and String are
                // read. A final field makes the setter throw IllegalAccessException, which is
                // ignored and leaves the field unchanged.
                if (field.getType() == int.class)
                    field.setInt(obj, tag.m_128451_(field.getName()));
                else if (field.getType() == boolean.class)
                    field.setBoolean(obj, tag.m_128471_(field.getName()));
                else if (field.getType() == float.class)
                    field.setFloat(obj, tag.m_128457_(field.getName()));
                else if (field.getType() == double.class)
                    field.setDouble(obj, tag.m_128459_(field.getName()));
                else if (field.getType() == long.class)
                    field.setLong(obj, tag.m_128454_(field.getName()));
                else if (field.getType() == String.class)
                    field.set(obj, tag.m_128461_(field.getName()));
                // même chose ici : on ignore les types non supportés
            } catch (IllegalAccessException ignored) {
            }
        }
    }
}
