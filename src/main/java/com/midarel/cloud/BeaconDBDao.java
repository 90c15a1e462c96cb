/*
 * Maps BeaconRecord objects to rows of the Beacon SQLite table for the greenrobot AbstractDao,
 * keyed by the serial-number text column. Each field's ordinal in Properties equals its column
 * position in createTable and in the cursor. bindEntity writes that column at bind index ordinal +
 * 1, and readEntityFrom and readEntityInto read it at offset + ordinal. Nullable wrapper fields
 * are bound only when set, so unset ones stay SQL NULL, and they read back as null through isNull
 * checks; Booleans round-trip as 1 or 0. A column change therefore touches Properties,
 * createTable, bindEntity and both readers together.
 */
package com.midarel.cloud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * <p>
 * DAO for table "Beacon".
 */
public class BeaconDBDao extends AbstractDao<BeaconRecord, String> {

    /**
     * Table name, wrapped in single quotes by createTable and dropTable.
     */
    public static final String TABLENAME = "Beacon";

    /**
     * Properties of entity BeaconRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Sn is the primary key (fourth argument true). Positions come from the ordinals, not
         * the order of these lines, so Light, Temperature and Accelerometer at 5 to 7 sit between
         * Power and FirmwareVersion.
         */
        public final static Property Sn = new Property(0, String.class, "sn", true, "SN");
        public final static Property FoundTime = new Property(1, long.class, "foundTime", false, "FOUND_TIME");
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UploadTime = new Property(3, long.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property Power = new Property(4, int.class, "power", false, "POWER");
        public final static Property FirmwareVersion = new Property(8, String.class, "firmwareVersion", false, "FIRMWARE_VERSION");
        public final static Property WorkMode = new Property(9, Integer.class, "workMode", false, "WORK_MODE");
        public final static Property TransmitPower = new Property(10, Integer.class, "transmitPower", false, "TRANSMIT_POWER");
        public final static Property AntennaType = new Property(11, Integer.class, "antennaType", false, "ANTENNA_TYPE");
        public final static Property AdvertisingInterval = new Property(12, Double.class, "advertisingInterval", false, "ADVERTISING_INTERVAL");
        public final static Property HasPassword = new Property(13, Boolean.class, "hasPassword", false, "HAS_PASSWORD");
        public final static Property IsEncrypt = new Property(14, Boolean.class, "isEncrypt", false, "IS_ENCRYPT");
        public final static Property Lat = new Property(15, Double.class, "lat", false, "LAT");
        public final static Property Lon = new Property(16, Double.class, "lon", false, "LON");
        public final static Property UMM = new Property(17, String.class, "UMM", false, "UMM");
        public final static Property Light = new Property(5, Double.class, "light", false, "LIGHT");
        public final static Property Temperature = new Property(6, Integer.class, "temperature", false, "TEMPERATURE");
        public final static Property Accelerometer = new Property(7, Integer.class, "accelerometer", false, "ACCELEROMETER");
    }

    /**
     * DaoSession builds this DAO with its cloned config and passes itself as the session.
     */
    public BeaconDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The first five columns are NOT NULL, matching the primitive long and int fields; every
        // later column accepts NULL, which the readers turn back into null.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
                "'SN' TEXT PRIMARY KEY NOT NULL ," +
                "'FOUND_TIME' INTEGER NOT NULL ," +
                "'UPDATE_TIME' INTEGER NOT NULL ," +
                "'UPLOAD_TIME' INTEGER NOT NULL ," +
                "'POWER' INTEGER NOT NULL ," +
                "'LIGHT' REAL," +
                "'TEMPERATURE' INTEGER," +
                "'ACCELEROMETER' INTEGER," +
                "'FIRMWARE_VERSION' TEXT," +
                "'WORK_MODE' INTEGER," +
                "'TRANSMIT_POWER' INTEGER," +
                "'ANTENNA_TYPE' INTEGER," +
                "'ADVERTISING_INTERVAL' REAL," +
                "'HAS_PASSWORD' INTEGER," +
                "'IS_ENCRYPT' INTEGER," +
                "'LAT' REAL," +
                "'LON' REAL," +
                "'UMM' TEXT);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS 'Beacon'; with false the statement
        // fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /* @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BeaconRecord entity) {
        bindEntity(stmt, entity);
    }

    /**
     * Fills a prepared statement with one record; bind index is column ordinal + 1 because SQLite
     * parameters start at 1.
     */
    protected void bindEntity(SQLiteStatement stmt, BeaconRecord entity) {
        // Clearing first makes every field left unbound below go in as NULL, rather than keeping a
        // value bound for a previous record when the statement is reused.
        stmt.clearBindings();

        String sn = entity.getSerialNumber();
        // A null serial number leaves the key parameter unbound, which the NOT NULL primary key
        // column rejects when the statement runs.
        if (sn != null) {
            stmt.bindString(1, sn);
        }
        // The four primitive getters always return a value, so these are bound unconditionally.
        stmt.bindLong(2, entity.getFoundTime());
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getUploadTime());
        stmt.bindLong(5, entity.getPower());

        Double light = entity.getLight();
        if (light != null) {
            stmt.bindDouble(6, light);
        }
        Integer temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindLong(7, temperature);
        }
        Integer accelerometer = entity.getAccelerometer();
        if (accelerometer != null) {
            stmt.bindLong(8, accelerometer);
        }
        String firmwareVersion = entity.getFirmwareVersion();
        if (firmwareVersion != null) {
            stmt.bindString(9, firmwareVersion);
        }
        Integer workMode = entity.getWorkMode();
        if (workMode != null) {
            stmt.bindLong(10, workMode);
        }
        Integer transmitPower = entity.getTransmitPower();
        if (transmitPower != null) {
            stmt.bindLong(11, transmitPower);
        }
        Integer antennaType = entity.getAntennaType();
        if (antennaType != null) {
            stmt.bindLong(12, antennaType);
        }
        Double advertisingInterval = entity.getAdvertisingInterval();
        if (advertisingInterval != null) {
            stmt.bindDouble(13, advertisingInterval);
        }
        Boolean hasPassword = entity.getHasPassword();
        if (hasPassword != null) {
            // Booleans are stored as integers: true binds 1 and false binds 0, and the readers
            // turn any non-zero value back into true.
            stmt.bindLong(14, hasPassword ? 1L : 0L);
        }
        Boolean isEncrypt = entity.getIsEncrypt();
        if (isEncrypt != null) {
            stmt.bindLong(15, isEncrypt ? 1L : 0L);
        }
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(16, lat);
        }
        Double lon = entity.getLon();
        if (lon != null) {
            stmt.bindDouble(17, lon);
        }
        // The UMM column, parameter 18, holds the record's proximity key.
        String proximityKey = entity.getProximityKey();
        if (proximityKey != null) {
            stmt.bindString(18, proximityKey);
        }
    }

    /* @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return readKeyValue(cursor, offset);
    }

    public String readKeyValue(Cursor cursor, int offset) {
        // The key is column 0 of the row, shifted by offset when the entity's columns do not start
        // at the cursor's first column; a NULL SN yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /* @inheritdoc */
    @Override
    public BeaconRecord readEntity(Cursor cursor, int offset) {
        return readEntityFrom(cursor, offset);
    }

    /**
     * Arguments must follow the BeaconRecord constructor order: column order 0 to 17, except that
     * uploadTime (3) comes before updateTime (2). The NOT NULL columns are read without an isNull
     * check.
     */
    public BeaconRecord readEntityFrom(Cursor cursor, int offset) {
        // build a BeaconRecord from the current cursor row.
        return new BeaconRecord(
                (cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0)), // sn
                (cursor.getLong(offset + 1)), // foundTime
                (cursor.getLong(offset + 3)), // uploadTime
                (cursor.getLong(offset + 2)), // updateTime
                (cursor.getInt(offset + 4)), // power
                (cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5)), // light
                (cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6)), // Temperature
                (cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7)), // Accelerometer
                (cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)), // firmwareVersion
                (cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9)), // workMode
                (cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10)), // transmitPower
                (cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11)), // antennaType
                (cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12)), // advertisingInterval
                (cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0), // hasPassword
                (cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0), // isEncrypt
                (cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15)), // lat
                (cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16)), // lon
                (cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17)) // UMM
        );
    }

    /* @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BeaconRecord entity, int offset) {
        readEntityInto(cursor, entity, offset);
    }

    /**
     * Overwrites every field of an existing record from the row. It calls the setters in plain
     * column order 0 to 17, so unlike readEntityFrom it has no argument-order constraint. A NULL
     * nullable column sets the field to null rather than keeping its old value.
     */
    public void readEntityInto(Cursor cursor, BeaconRecord entity, int offset) {
        // set properties of inflated record.
        entity.setSerialNumber(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFoundTime(cursor.getLong(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setUploadTime(cursor.getLong(offset + 3));
        entity.setPower(cursor.getInt(offset + 4));
        entity.setLight(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setTemperature(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAccelerometer(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setFirmwareVersion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWorkMode(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setTransmitPower(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setAntennaType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setAdvertisingInterval(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        // A stored 1 reads as getShort 1, and 1 != 0 gives true; a NULL gives null, not false.
        entity.setHasPassword(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIsEncrypt(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setLat(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setLon(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setProximityKey(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    /* @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(BeaconRecord entity, long rowId) {
        return keyFromInsert(entity, rowId);
    }

    /**
     * The key is the serial number the record already holds, so the SQLite rowId from the insert
     * is not used.
     */
    protected String keyFromInsert(BeaconRecord entity, long rowId) {
        return entity.getSerialNumber();
    }

    /* @inheritdoc */
    @Override
    public String getKey(BeaconRecord entity) {
        return entityKey(entity);
    }

    /**
     * Returns null for a null record instead of throwing; otherwise returns the serial number,
     * which is the primary key.
     */
    public String entityKey(BeaconRecord object) {
        if (object != null) {
            return object.getSerialNumber();
        }
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update these records, as NetUtils does after an upload.
        return true;
    }

}
