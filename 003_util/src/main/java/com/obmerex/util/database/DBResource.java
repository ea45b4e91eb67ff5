package com.obmerex.util.database;

/**
 * Connection settings for one named database resource. Most fields are public and also have
 * getters and setters. The setters store values as given, with no range or null checks.
 */
public class DBResource {

    // Resource Name
    public String resourceName = "";

    // Driver Name
    public String driverName = "";

    // Database URL
    public String dbURL = "";

    // Database User Name
    public String dbUserName = "";

    // Database Password
    public String dbPassword = "";

    // Max Number of Connection, e.g. 10
    public int maxConnection = 10;

    // Current Connection
    public int currentConn = 0;

    // Connection time out
    public int connectionTimeOut = 180000;

    // Idle Connection time out
    public int idleTimeOut = 300000;

    /**
     * Null by default, and this class has no getter or setter for it.
     */
    public String init_ctx_Factory = null;

    /**
     * Unlike the fields above, this field and checkInterval are private. They can only be reached
     * through their getters and setters.
     */
    private String validationSql = "";

    // Check interval
    private int checkInterval = 300000;


    /**
     * Leaves every field at its default: empty strings, maxConnection 10, currentConn 0, and
     * init_ctx_Factory null.
     */
    public DBResource() {
        super();    
    }

    /**
     * Sets only the five string settings, storing the arguments as given. The numeric settings
     * keep their defaults.
     */
    public DBResource(String resourceName, String driverName, String dbURL, String dbUserName, String dbPassword) {
        super();

        this.resourceName = resourceName;
        this.driverName = driverName;
        this.dbURL = dbURL;
        this.dbUserName = dbUserName;
        this.dbPassword = dbPassword;
    }

    /**
     * @return int
     */
    public int getCheckInterval() {
        return checkInterval;
    }

    /**
     * @return int
     */
    public int getConnectionTimeOut() {
        return connectionTimeOut;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getDbPassword() {
        return dbPassword;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getDbURL() {
        return dbURL;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getDbUserName() {
        return dbUserName;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getDriverName() {
        return driverName;
    }

    /**
     * @return int
     */
    public int getIdleTimeOut() {
        return idleTimeOut;
    }

    /**
     * @return int
     */
    public int getMaxConnection() {
        return maxConnection;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getResourceName() {
        return resourceName;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getValidationSql() {
        return validationSql;
    }

    /**
     * @param newCheckInterval int
     */
    public void setCheckInterval(int newCheckInterval) {
        checkInterval = newCheckInterval;
    }

    /**
     * @param timeOut int
     */
    public void setConnectionTimeOut(int timeOut) {
        connectionTimeOut = timeOut;
    }

    /**
     * @param newDbPassword java.lang.String
     */
    public void setDbPassword(java.lang.String newDbPassword) {
        dbPassword = newDbPassword;
    }

    /**
     * @param newDbURL java.lang.String
     */
    public void setDbURL(java.lang.String newDbURL) {
        dbURL = newDbURL;
    }

    /**
     * @param newDbUserName java.lang.String
     */
    public void setDbUserName(java.lang.String newDbUserName) {
        dbUserName = newDbUserName;
    }

    /**
     * @param newDriverName java.lang.String
     */
    public void setDriverName(java.lang.String newDriverName) {
        driverName = newDriverName;
    }

    /**
     * @param timeOut int
     */
    public void setIdleTimeOut(int timeOut) {
        idleTimeOut = timeOut;
    }

    /**
     * @param newMaxConnection int
     */
    public void setMaxConnection(int newMaxConnection) {
        // Any int is stored here, including zero or a negative number.
        maxConnection = newMaxConnection;
    }

    /**
     * @param newResourceName java.lang.String
     */
    public void setResourceName(java.lang.String newResourceName) {
        resourceName = newResourceName;
    }

    /**
     * @param newValidationSql java.lang.String
     */
    public void setValidationSql(java.lang.String newValidationSql) {
        validationSql = newValidationSql;
    }
}
