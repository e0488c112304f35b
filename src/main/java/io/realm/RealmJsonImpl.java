/*
 * Routes JSON-based object creation to a generated proxy per model class. Each method checks the
 * requested class against the two supported model classes and forwards the realm and JSON source
 * to that class's proxy, throwing RealmException for any other class.
 */
package io.realm;

import io.realm.internal.RealmJson;

class RealmJsonImpl implements RealmJson {

    /**
     * The update flag is passed unchanged to the matching proxy.
     */
    @Override
    public io.realm.RealmObject createOrUpdateUsingJsonObject(Class clazz, io.realm.Realm realm, org.json.JSONObject json, boolean update) throws org.json.JSONException {
        // Class.equals needs an exact match, so a subclass of a model class throws instead.
        if (clazz.equals(com.cynetor.focus.realm.TagRealmObject.class)){
            return io.realm.TagRealmObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update);
        }else if(clazz.equals(com.cynetor.focus.realm.NewTagRealmObject.class)){
            return io.realm.NewTagRealmObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update);
        }else{
            throw new io.realm.exceptions.RealmException("Could not find the generated proxy class for " + clazz);
        }
    }

    /**
     * Has no update flag; the reader goes to the proxy as is.
     */
    @Override
    public io.realm.RealmObject createUsingJsonStream(Class clazz, io.realm.Realm realm, android.util.JsonReader reader) throws java.io.IOException {
        if (clazz.equals(com.cynetor.focus.realm.TagRealmObject.class)){
            return io.realm.TagRealmObjectRealmProxy.createUsingJsonStream(realm, reader);
        }else if(clazz.equals(com.cynetor.focus.realm.NewTagRealmObject.class)){
            return io.realm.NewTagRealmObjectRealmProxy.createUsingJsonStream(realm, reader);
        }else{
            throw new io.realm.exceptions.RealmException("Could not find the generated proxy class for " + clazz);
        }
    }

}
