/*
 * Keeps gift entries in the SQLite table "gifts" through the shared DatabaseHelper, and also in a
 * static in-memory map keyed by the id as a string. saveInfoList puts each entry in the map, then
 * updates its row if the id already exists or inserts a new row otherwise. getInfo checks the map
 * first and falls back to the table, storing whatever it finds in the map. getIdByName and
 * getInfoList always query the table. Beans become rows through getContentValues and rows become
 * beans through getInfoByCursor, both using the columns id, name, logo, svga and coin.
 */
package com.live.cc.manager.download.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.live.cc.home.entity.SystemGiftListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.LogUtils;

public class GiftInfoDbHelper {
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static GiftInfoDbHelper instance;
    private DatabaseHelper dbHelper;
    /**
     * Static, so it is one cache for the whole process, keyed by String.valueOf(id), for example
     * id 7 becomes "7". This class only adds to it and never removes entries.
     */
    private static HashMap<String,SystemGiftListBean.ListBean> infoMap = new HashMap<>();

    private GiftInfoDbHelper() {
        this.dbHelper = DatabaseHelper.getInstance();
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static GiftInfoDbHelper getInstance() {
        if (instance == null) {
            synchronized (GiftInfoDbHelper.class) {
                if (instance == null) {
                    instance = new GiftInfoDbHelper();
                }
            }
        }
        return instance;
    }

    /**
     * A null or empty list does nothing. The map is written before the table, so getInfo returns
     * the new bean even when the database write throws, because insertInfo and updateInfo catch
     * the exception and their false result is not checked here.
     */
    public synchronized void saveInfoList(List<SystemGiftListBean.ListBean> listBeans){
        if(listBeans != null && listBeans.size() >0){
            for(SystemGiftListBean.ListBean listBean: listBeans){
                infoMap.put(String.valueOf(listBean.getId()),listBean);
                // If the same id appears twice in the list, the second copy updates the row the
                // first one inserted, and the map keeps the later bean.
                if(isExist(listBean.getId())){
                    updateInfo(listBean);
                }else {
                    insertInfo(listBean);
                }
            }
        }
    }

    /**
     * Returns true whenever insert does not throw. The row id that insert returns is not examined.
     */
    private synchronized boolean insertInfo(SystemGiftListBean.ListBean listBeans){
        try {
            dbHelper.getWritableDatabase().insert("gifts",null, getContentValues(listBeans));
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Rewrites all five columns of the row whose id matches. It returns true even when no row
     * matched, as long as nothing throws.
     */
    public synchronized boolean updateInfo(SystemGiftListBean.ListBean listBean){
        try {
            dbHelper.getWritableDatabase().update("gifts",
                    getContentValues(listBean),
                    "id = ?",
                    new String[]{String.valueOf(listBean.getId())});
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns false when the query throws, so saveInfoList then tries an insert.
     */
    public boolean isExist(int  giftId){
        Cursor cursor = null;
        try {
            cursor =dbHelper.getReadableDatabase().rawQuery("select id from gifts where id=?",
                    new String[]{String.valueOf(giftId)});
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Returns the id of the first row with this name, or 0 when no row matches or the query
     * throws.
     */
    public int getIdByName(String giftName){
        LogUtils.log("getInfo in db");
        Cursor cursor = null;
        try {
            cursor =dbHelper.getReadableDatabase().rawQuery("select * from gifts where name=?",
                    new String[]{giftName});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex("id"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * giftId must be in the same decimal form as the map keys for the cache lookup to hit.
     */
    public SystemGiftListBean.ListBean getInfo(String giftId){
        if(infoMap.get(giftId) != null){
            LogUtils.log("getInfo in Map");
            return infoMap.get(giftId) ;
        }

        LogUtils.log("getInfo in db");
        Cursor cursor = null;
        SystemGiftListBean.ListBean listBean = null;
        try {
            cursor =dbHelper.getReadableDatabase().rawQuery("select * from gifts where id=?",
                    new String[]{giftId});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                listBean = getInfoByCursor(cursor);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // On a miss, null is stored. The map's get then returns null again, so the next call for
        // that id queries the table once more.
        infoMap.put(giftId,listBean);

        return listBean;
    }

    public List<SystemGiftListBean.ListBean> getInfoList(){
        // The projection names exactly the columns that getInfoByCursor reads. An empty table
        // makes moveToFirst return false, and an empty list is returned.
        Cursor cursor =dbHelper.getReadableDatabase().query("gifts",new String[]{"id","name","logo","svga","coin"},null,null,null,null,null);
        List<SystemGiftListBean.ListBean> entityList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                SystemGiftListBean.ListBean entity = getInfoByCursor(cursor);
                entityList.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return entityList;
    }

    private ContentValues  getContentValues (SystemGiftListBean.ListBean listBean){
        ContentValues cv = new ContentValues();
        cv.put("id",listBean.getId());
        cv.put("name",listBean.getName());
        cv.put("logo", listBean.getLogo());
        cv.put("svga", listBean.getSvga());
        cv.put("coin", listBean.getCoin());
        return cv;
    }

    /**
     * Reads the row the cursor is currently on, so the caller must position the cursor first.
     */
    private SystemGiftListBean.ListBean getInfoByCursor(Cursor cursor){
        SystemGiftListBean.ListBean listBean = new SystemGiftListBean.ListBean();
        listBean.setId(cursor.getInt(cursor.getColumnIndex("id")));
        listBean.setName(cursor.getString(cursor.getColumnIndex("name")));
        listBean.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
        listBean.setSvga(cursor.getString(cursor.getColumnIndex("svga")));
        listBean.setCoin(cursor.getString(cursor.getColumnIndex("coin")));
        return listBean;
    }
}
