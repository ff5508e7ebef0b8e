// Stand-in for the SQL plugin's player table: a row per player uuid, a column per @DataField.
package ixririo.plugins.forine.sql.api.databases.players.impl.simple;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;

import ixririo.commons.sql.annotations.DataField;
import ixririo.commons.sql.annotations.DataTable;
import ixririo.plugins.forine.sql.api.databases.players.entry.AbstractPlayerDataEntry;

@RequiredArgsConstructor
public class BukkitPlayerDatabase<T extends AbstractPlayerDataEntry> {

    private final Connection connection;
    private final Class<T> type;

    private String table() {
        return type.getAnnotation(DataTable.class).name();
    }

    private List<Field> fields() {
        return Arrays.stream(type.getDeclaredFields()).filter(field -> field.isAnnotationPresent(DataField.class)).toList();
    }

    @SneakyThrows
    public void createTableIfNotExists() {
        String sql = "CREATE TABLE IF NOT EXISTS " + table() + " (uuid UUID PRIMARY KEY, name VARCHAR(16)";
        for (Field field : fields()) {
            sql += ", " + field.getName() + " " + field.getAnnotation(DataField.class).sqlType();
        }
        connection.createStatement().execute(sql + ")");
    }

    @SneakyThrows
    public T loadPlayer(UUID uuid, String name) {
        T entry = type.getDeclaredConstructor().newInstance();
        try (PreparedStatement st = connection.prepareStatement("SELECT * FROM " + table() + " WHERE uuid = ?")) {
            st.setObject(1, uuid);
            entry.load(uuid, name, st.executeQuery());
            return entry;
        } catch (SQLException e) {
            return null;
        }
    }

    // In the column order of createTableIfNotExists.
    @SneakyThrows
    public void savePlayer(T entry) {
        List<Field> fields = fields();
        try (PreparedStatement st = connection.prepareStatement(
                "MERGE INTO " + table() + " KEY (uuid) VALUES (?, ?" + ", ?".repeat(fields.size()) + ")")) {
            st.setObject(1, entry.getUuid());
            st.setString(2, entry.getName());
            for (int i = 0; i < fields.size(); i++) {
                fields.get(i).setAccessible(true);
                st.setObject(i + 3, fields.get(i).get(entry));
            }
            st.executeUpdate();
        }
    }
}
