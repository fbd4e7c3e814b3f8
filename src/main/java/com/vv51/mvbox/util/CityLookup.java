/*
 * Lazily created singleton that loads province and city names from the city2 table of a database
 * opened from the cities.zip asset. It formats a code as a province name and a city name. The
 * first getInstance call runs init, which sets up AssetDatabaseHelper, opens the database and
 * fills both static maps once. getCityName only reads those maps afterwards.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class CityLookup
{
    private static CityLookup instance;
    private static Map<String, String> provinceNames;
    private static Map<String, String> cityNames;
    private Logger logger = new Logger(CityLookup.class.getName());
    
    public static CityLookup getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new CityLookup();
            init(context);
        }
        
        return instance;
    }
    
    private static SQLiteDatabase database;
    
    private static void loadCityData()
    {
        provinceNames = new HashMap<String, String>();
        cityNames = new HashMap<String, String>();
        // Rows whose field2 is 0 are left out. The columns are read by position as id, name and
        // type.
        String sql = "select field2,field3,field4 from city2 where field2<>0";
        Cursor cursor = database.rawQuery(sql, null);
        
        String cityId = null;
        String name = null;
        String type = null;
        
        int count = cursor.getColumnCount();
        String temp = null;
        
        while (cursor.moveToNext())
        {
            for (int i = 0; i < count; ++i)
            {
                temp = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(i)));
                
                if (temp == null)
                {
                    temp = "";
                }
                
                switch (i)
                {
                    case 0:// cityid
                        cityId = temp;
                        break;
                        
                    case 1:// name
                        name = temp;
                        break;
                        
                    case 2:// type
                        type = temp;
                        break;
                }
            }
            
            // Rows whose values equal these literal header words are skipped.
            if ("cityId".equals(cityId) || "name".equals(name) || "type".equals(type))
            {
                continue;
            }
            
            // Type -1 marks a province. Any other type, including an empty one from a null column,
            // goes to the city map under the same id.
            if ("-1".equals(type))
            {
                provinceNames.put(cityId, name);
            }
            else
            {
                cityNames.put(cityId, name);
            }
        }
        
        if (cursor != null)
        {
            cursor.close();
        }
        
    }
    
    private static void init(Context context)
    {
        // 初始化数据库
        AssetDatabaseHelper.init(context.getApplicationContext());
        
        // 初始化并导入城市数据
        database = AssetDatabaseHelper.getInstance().openDatabase("cities.zip");
        
        loadCityData();
    }
    
    
    /**
     * The code needs at least six characters, otherwise the result is null. The first four
     * characters are the province key and the full code is the city key. Example: "123456" reads
     * province "1234" and city "123456" and joins them with a space.
     */
    public String getCityName(String cityCode)
    {
        String name = null;
        
        if ((cityCode != null) && (5 < cityCode.length()))
        {
            String province = cityCode.substring(0, 4);
            
            province = provinceNames.get(province);
            
            logger.info("location = " + cityCode.substring(0, 3));
            
            name = province + " " + cityNames.get(cityCode);
        }
        
        return name;
    }
    
    private CityLookup()
    {
        
    }
}
