// Stand-in for the SQL plugin's player row.
package ixririo.plugins.forine.sql.api.databases.players.entry;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import lombok.Getter;

@Getter
public abstract class AbstractPlayerDataEntry {

    protected UUID uuid;
    protected String name;

    protected abstract void loadPlayerData(ResultSet set) throws SQLException;

    protected abstract void createPlayerData(UUID key);

    public void load(UUID uuid, String name, ResultSet row) throws SQLException {
        this.uuid = uuid;
        this.name = name;
        if (row.next()) loadPlayerData(row);
        else createPlayerData(uuid);
    }
}
