/*
 * Keeps vehicle records in one SQLite table and converts them to and from VehicleDetailsModel.
 * addVehicleDoc inserts a row and lets SQLite assign the id. getAllVehicleDocList reads every row
 * back by column position. updateVehicleDetails rewrites the row with the model's id, and
 * deleteVehicleList empties the table. The positions the reader uses come from the column order in
 * onCreate, so the two must change together.
 */
package com.cybenia.team_salestrack.team_track.dashboard.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cybenia.team_salestrack.team_track.dashboard.model.VehicleDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "vehicleDetails";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops the table and every stored
     * row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_VEHICLE = "vehicleDoc";

    private static final String KEY_ID = "id";
    private static final String KEY_VEHICLE_NUMBER = "vehicleNumber";
    private static final String KEY_VEHICLE_TRACKING_NUMBER = "trackingNo";
    private static final String KEY_VEHICLE_ID_PROOF_NUMBER = "idProofNumber";
    private static final String KEY_VEHICLE_ID_PROOF_NAME = "idProofImageName";
    private static final String KEY_INSTALLATION_STATUS = "installationStatus";
    private static final String KEY_VEHICLE_ID_PROOF_IMAGE = "idProofImage";


    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The column order here is the order the reader uses: id 0, vehicleNumber 1, trackingNo 2,
        // idProofNumber 3, idProofImageName 4, installationStatus 5, idProofImage 6. An INTEGER
        // PRIMARY KEY column is SQLite's rowid alias, so a row inserted without an id gets the
        // next one automatically.
        String CREATE_VEHICLE_DOC_TABLE = "CREATE TABLE " + TABLE_VEHICLE + "(" +
                KEY_ID + " INTEGER PRIMARY KEY," + KEY_VEHICLE_NUMBER + " TEXT," + KEY_VEHICLE_TRACKING_NUMBER + " TEXT, " + KEY_VEHICLE_ID_PROOF_NUMBER + " TEXT, "
                + KEY_VEHICLE_ID_PROOF_NAME + " TEXT, " + KEY_INSTALLATION_STATUS + " TEXT, " + KEY_VEHICLE_ID_PROOF_IMAGE + " BLOG)";

        db.execSQL(CREATE_VEHICLE_DOC_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // No data survives an upgrade, whatever the old and new version numbers: the table is
        // dropped and then rebuilt empty by onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VEHICLE);
        onCreate(db);
    }

    public void addVehicleDoc(VehicleDetailsModel vehicleDetails) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_VEHICLE_NUMBER, vehicleDetails.getVehicleNo());
        values.put(KEY_VEHICLE_TRACKING_NUMBER, vehicleDetails.getTrackingId());
        values.put(KEY_VEHICLE_ID_PROOF_NUMBER, vehicleDetails.getVehicleIdProofNumber());
        values.put(KEY_VEHICLE_ID_PROOF_NAME, vehicleDetails.getVehicleIdProofName());
        values.put(KEY_INSTALLATION_STATUS, vehicleDetails.getInstallationStatus());
        values.put(KEY_VEHICLE_ID_PROOF_IMAGE, vehicleDetails.getVehicleIdProofImage());
        // The id column is left out, so SQLite assigns it. The value insert returns, the new row
        // id or -1 on failure, is not checked.
        db.insert(TABLE_VEHICLE, null, values);
        db.close();
    }

    public List<VehicleDetailsModel> getAllVehicleDocList() {
        List<VehicleDetailsModel> vehicleDetails = new ArrayList<VehicleDetailsModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_VEHICLE;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // On an empty table moveToFirst returns false, so an empty list is returned rather than a
        // list with one blank model.
        if (cursor.moveToFirst()) {
            do {
                VehicleDetailsModel details = new VehicleDetailsModel();
                // Column 0 is the integer rowid, read as text for the model's id.
                details.setVehicleId(cursor.getString(0));
                details.setVehicleNo(cursor.getString(1));
                details.setTrackingId(cursor.getString(2));
                details.setVehicleIdProofNumber(cursor.getString(3));
                details.setVehicleIdProofName(cursor.getString(4));
                details.setInstallationStatus(cursor.getString(5));
                details.setVehicleIdProofImage(cursor.getString(6));
                vehicleDetails.add(details);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return vehicleDetails;
    }

    public void deleteVehicleList() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row but keeps the table, so later inserts work without onCreate running
        // again.
        db.execSQL("delete from " + TABLE_VEHICLE);
        db.close();
    }

    public int updateVehicleDetails(VehicleDetailsModel vehicleDetails) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_VEHICLE_NUMBER, vehicleDetails.getVehicleNo());
        values.put(KEY_VEHICLE_TRACKING_NUMBER, vehicleDetails.getTrackingId());
        // The presence of a proof image decides how much is written. Without one, only the vehicle
        // number and tracking id change, and the proof number, proof name, status and image keep
        // their stored values. With one, all six columns are replaced.
        if (vehicleDetails.getVehicleIdProofImage() != null) {
            values.put(KEY_VEHICLE_ID_PROOF_NUMBER, vehicleDetails.getVehicleIdProofNumber());
            values.put(KEY_VEHICLE_ID_PROOF_NAME, vehicleDetails.getVehicleIdProofName());
            values.put(KEY_INSTALLATION_STATUS, vehicleDetails.getInstallationStatus());
            values.put(KEY_VEHICLE_ID_PROOF_IMAGE, vehicleDetails.getVehicleIdProofImage());
        }
        // Only the row whose id equals the model's id is touched. The return value is the number
        // of rows changed, which is 0 when no row has that id.
        return db.update(TABLE_VEHICLE, values, KEY_ID + " = ?",
                new String[]{String.valueOf(vehicleDetails.getVehicleId())});
    }
}
