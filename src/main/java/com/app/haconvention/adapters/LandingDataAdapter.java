/*
 * Reads a landing response from JSON by hand with Gson's streaming JsonReader into a LandingData
 * holding a status, a message and a DataBean. read walks the top-level names. When it meets the
 * data name it walks that nested object and hands each element of its icons array to iconsReader,
 * which appends the parsed icon to a list field shared across calls. Inside data the keys are
 * matched in a fixed sequence, and each matching branch reads the following name for the next
 * check.
 */
package com.app.haconvention.adapters;

import com.app.haconvention.models.LandingData;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LandingDataAdapter extends TypeAdapter<LandingData> {

    /**
     * Held per adapter instance rather than per read: iconsReader appends to it and read passes
     * this same list to setIcons, so icons from earlier reads on the same instance stay in it.
     */
    List<LandingData.DataBean.IconsBean> iconsBean = new ArrayList<>();

    @Override
    public void write(JsonWriter out, LandingData value) throws IOException {

    }

    @Override
    public LandingData read(JsonReader reader) throws IOException {
        LandingData landingData = new LandingData();
        LandingData.DataBean dataBean = new LandingData.DataBean();
        reader.beginObject();
        // Kept across loop turns, so a value is matched against the most recent name read. The
        // reader only moves on to the next name when a NAME token is peeked; the value of any
        // other name is still unread on the next turn and is skipped there.
        String fieldname = null;

        while (reader.hasNext()) {
            JsonToken token = reader.peek();

            if (token.equals(JsonToken.NAME)) {
                //get the current field name
                fieldname = reader.nextName();

            } else {
                reader.skipValue();
            }

            // Matches the name read this turn. nextString also accepts a JSON number, so both
            // "status": 200 and "status": "200" become 200, while a non-numeric string makes
            // parseInt throw NumberFormatException.
            if ("status".equals(fieldname)) {

                landingData.setStatus(Integer.parseInt(reader.nextString()));
            }

            if ("message".equals(fieldname)) {

                landingData.setMessage(reader.nextString());
            }

            if ("data".equals(fieldname)) {

                //Get the data OBJECT
                try {
                    reader.beginObject();

                    while (reader.hasNext()) {
                        String dataFieldname = reader.nextName();

                        // Each pass expects the keys in the order icons, __v, logo_theme_image,
                        // background_theme_image, needUpdate. A matching branch reads the
                        // following name so the next if can test it in the same pass; for example,
                        // after icons the name __v is read and matched straight away.
                        if (dataFieldname.equals("icons")) {
                            reader.beginArray();

                            while (reader.hasNext()) {
                                iconsReader(reader);

                            }
                            reader.endArray();
                            dataBean.setIcons(iconsBean);
                            dataFieldname = reader.nextName();
                        }

                        if(dataFieldname.equals("__v")){

                            dataBean.set__v(reader.nextInt());
                            dataFieldname = reader.nextName();

                        }


                        if(dataFieldname.equals("logo_theme_image")){

                            dataBean.setLogo_theme_image(reader.nextString());
                            dataFieldname = reader.nextName();

                        }


                        if(dataFieldname.equals("background_theme_image")){

                            dataBean.setBackground_theme_image(reader.nextString());
                            dataFieldname = reader.nextName();

                        }

                        // needUpdate reads no further name, so the loop either ends at the close
                        // of data or reads the next name at the top of the next pass.
                        if(dataFieldname.equals("needUpdate")){

                            dataBean.setNeedUpdate(reader.nextInt());

                        }

                    }

                    reader.endObject();
                } catch (Exception ex) {

                    // Any exception from the walk lands here, and endObject is called to step out
                    // of data; the partly filled dataBean is still stored below.
                    reader.endObject();
                }

                landingData.setData(dataBean);

            }

        }
        reader.endObject();

        return landingData;
    }

    public void iconsReader(JsonReader reader) throws Exception {

        // A fresh bean for each array element; setters for keys absent from the element are never
        // called.
        LandingData.DataBean.IconsBean icon = new LandingData.DataBean.IconsBean();

        reader.beginObject();

        while (reader.hasNext()) {

            String field = reader.nextName();

            if (field.equals("_id")) {


                icon.set_id(reader.nextString());

            } else if (field.equals("icon_name")) {


                icon.setIcon_name(reader.nextString());


            } else if (field.equals("__v")) {


                icon.set__v(reader.nextInt());

            } else if (field.equals("icon_url")) {

                icon.setIcon_url(reader.nextString());
            }
        }




           // The icon is appended only after its whole object has been read, so each fully read
           // element adds one entry to the shared list.
           iconsBean.add(icon);



        reader.endObject();

    }
}
