// Stand-in for the shared SQL helpers: fills each @DataField field from the column of its name.
package ixririo.commons.sql;

import java.lang.reflect.Field;
import java.sql.ResultSet;

import lombok.SneakyThrows;

import ixririo.commons.sql.annotations.DataField;

public class SQLBoilerplate {

    @SneakyThrows
    public static void deserializePrimitivesAndStrings(Object object, ResultSet set) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(DataField.class)) {
                field.setAccessible(true);
                field.set(object, set.getObject(field.getName()));
            }
        }
    }
}
