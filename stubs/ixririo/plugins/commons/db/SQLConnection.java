// Stand-in for the shared SQL connection: the database at forine.sql.url, by default an H2 file here.
package ixririo.plugins.commons.db;

import java.sql.Connection;
import java.sql.DriverManager;

import lombok.SneakyThrows;

public class SQLConnection {

    @SneakyThrows
    public Connection toWrappedConnection() {
        return DriverManager.getConnection(System.getProperty("forine.sql.url", "jdbc:h2:./forine"));
    }
}
