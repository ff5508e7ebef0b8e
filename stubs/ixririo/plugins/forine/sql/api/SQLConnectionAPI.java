// Stand-in for the SQL plugin's connection API.
package ixririo.plugins.forine.sql.api;

import org.bukkit.plugin.Plugin;

import ixririo.plugins.commons.db.SQLConnection;

public class SQLConnectionAPI {

    public static SQLConnection getConnection(Plugin plugin) {
        return new SQLConnection();
    }
}
