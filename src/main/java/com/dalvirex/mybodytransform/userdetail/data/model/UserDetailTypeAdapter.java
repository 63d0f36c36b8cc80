package com.dalvirex.mybodytransform.userdetail.data.model;

import app.json.adapter.NameSelector;
import app.json.adapter.NameWriter;
import app.json.adapter.ReflectiveAdapter;
import app.json.adapter.RuntimeTypeAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Gson adapter for UserDetailRequest. Output keys follow the order of the blocks in write. Read
 * accepts keys in any order, skips unknown ones and, for a repeated key, keeps the last value.
 */
public final class UserDetailTypeAdapter extends TypeAdapter implements ReflectiveAdapter {

    private Gson gson;

    private NameWriter nameWriter;

    private NameSelector nameReader;

    public UserDetailTypeAdapter(Gson gson, NameSelector nameReader, NameWriter nameWriter) {

        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object instance) throws IOException {
        // A null request is written as JSON null, not as an empty object.
        if (instance == null) {
            writer.nullValue();
            return;
        }

        // The adapter is raw, so any instance that is not a UserDetailRequest fails here with
        // ClassCastException.
        UserDetailRequest it = (UserDetailRequest) instance;

        Gson gson = this.gson;

        NameWriter nameWriter = this.nameWriter;

        writer.beginObject();

        // An object is never its own field, so every field is written; nulls are left to the writer's settings.
        if (it != (Object) it.userId) {

            nameWriter.writeName(writer, FIELD_USER_ID);
            // Integer fields, userType and the two lists go through the Gson instance's adapters.
            // String and boolean fields are written straight to the writer.
            RuntimeTypeAdapters.getRuntimeAdapter(gson, Integer.class, it.userId).write(writer, it.userId);
        }

        if (it != (Object) it.branchId) {

            nameWriter.writeName(writer, FIELD_BRANCH_ID);
            RuntimeTypeAdapters.getRuntimeAdapter(gson, Integer.class, it.branchId).write(writer, it.branchId);
        }

        if (it != (Object) it.userType) {

            nameWriter.writeName(writer, FIELD_USER_TYPE);
            RuntimeTypeAdapters.getRuntimeAdapter(gson, UserDetailRequest.UserType.class, it.userType).write(writer,
                    it.userType);
        }

        if (it != (Object) it.firstName) {

            nameWriter.writeName(writer, FIELD_FIRST_NAME);
            writer.value(it.firstName);
        }

        if (it != (Object) it.lastName) {

            nameWriter.writeName(writer, FIELD_LAST_NAME);
            writer.value(it.lastName);
        }

        if (it != (Object) it.email) {

            nameWriter.writeName(writer, FIELD_EMAIL);
            writer.value(it.email);
        }

        if (it != (Object) it.phone) {

            nameWriter.writeName(writer, FIELD_PHONE);
            writer.value(it.phone);
        }

        if (it != (Object) it.mobile) {

            nameWriter.writeName(writer, FIELD_MOBILE);
            writer.value(it.mobile);
        }

        if (it != (Object) it.fax) {

            nameWriter.writeName(writer, FIELD_FAX);
            writer.value(it.fax);
        }

        if (it != (Object) it.address) {

            nameWriter.writeName(writer, FIELD_ADDRESS);
            writer.value(it.address);
        }

        if (it != (Object) it.zipCode) {

            nameWriter.writeName(writer, FIELD_ZIP_CODE);
            writer.value(it.zipCode);
        }

        if (it != (Object) it.city) {

            nameWriter.writeName(writer, FIELD_CITY);
            writer.value(it.city);
        }

        if (it != (Object) it.readings) {

            nameWriter.writeName(writer, FIELD_READINGS);
            // MeasureListTypeToken keeps the element type of List<Reading>, which List.class alone
            // would lose. Read uses the same token, so both directions agree.
            RuntimeTypeAdapters.getRuntimeAdapter(gson, new MeasureListTypeToken(), it.readings).write(writer,
                    it.readings);
        }

        if (it != (Object) it.countryId) {

            nameWriter.writeName(writer, FIELD_COUNTRY_ID);
            RuntimeTypeAdapters.getRuntimeAdapter(gson, Integer.class, it.countryId).write(writer, it.countryId);
        }

        if (it != (Object) it.remark) {

            nameWriter.writeName(writer, FIELD_REMARK);
            writer.value(it.remark);
        }

        if (it != (Object) it.company) {

            nameWriter.writeName(writer, FIELD_COMPANY);
            writer.value(it.company);
        }

        if (it != (Object) it.department) {

            nameWriter.writeName(writer, FIELD_DEPARTMENT);
            writer.value(it.department);
        }

        if (it != (Object) it.position) {

            nameWriter.writeName(writer, FIELD_POSITION);
            writer.value(it.position);
        }

        if (it != (Object) it.nickname) {

            nameWriter.writeName(writer, FIELD_NICKNAME);
            writer.value(it.nickname);
        }

        if (it != (Object) it.title) {

            nameWriter.writeName(writer, FIELD_TITLE);
            writer.value(it.title);
        }

        if (it != (Object) it.gender) {

            nameWriter.writeName(writer, FIELD_GENDER);
            writer.value(it.gender);
        }

        if (it != (Object) it.birthday) {

            nameWriter.writeName(writer, FIELD_BIRTHDAY);
            writer.value(it.birthday);
        }

        if (it != (Object) it.middleName) {

            nameWriter.writeName(writer, FIELD_MIDDLE_NAME);
            writer.value(it.middleName);
        }

        if (it != (Object) it.memo) {

            nameWriter.writeName(writer, FIELD_MEMO);
            writer.value(it.memo);
        }

        if (it != (Object) it.website) {

            nameWriter.writeName(writer, FIELD_WEBSITE);
            writer.value(it.website);
        }

        if (it != (Object) it.regionId) {

            nameWriter.writeName(writer, FIELD_REGION_ID);
            RuntimeTypeAdapters.getRuntimeAdapter(gson, Integer.class, it.regionId).write(writer, it.regionId);
        }

        if (it != (Object) it.passportNo) {

            nameWriter.writeName(writer, FIELD_PASSPORT_NO);
            writer.value(it.passportNo);
        }

        if (it != (Object) it.idCardNo) {

            nameWriter.writeName(writer, FIELD_ID_CARD_NO);
            writer.value(it.idCardNo);
        }

        if (it != (Object) it.active) {

            nameWriter.writeName(writer, FIELD_ACTIVE);
            // active is written as given. On read, a JSON null sets it back to null, unlike
            // verified and enabled.
            writer.value(it.active);
        }

        if (it != (Object) it.status) {

            nameWriter.writeName(writer, FIELD_STATUS);
            writer.value(it.status);
        }

        if (it != (Object) it.extra) {

            nameWriter.writeName(writer, FIELD_EXTRA);
            writer.value(it.extra);
        }

        // verified and enabled are written with no guard, so they always appear in the output.
        nameWriter.writeName(writer, FIELD_VERIFIED);
        writer.value(it.verified);

        nameWriter.writeName(writer, FIELD_ENABLED);
        writer.value(it.enabled);

        if (it != (Object) it.priority) {

            nameWriter.writeName(writer, FIELD_PRIORITY);
            RuntimeTypeAdapters.getRuntimeAdapter(gson, Integer.class, it.priority).write(writer, it.priority);
        }

        if (it != (Object) it.code) {

            nameWriter.writeName(writer, FIELD_CODE);
            writer.value(it.code);
        }

        if (it != (Object) it.note) {

            nameWriter.writeName(writer, FIELD_NOTE);
            writer.value(it.note);
        }

        if (it != (Object) it.locale) {

            nameWriter.writeName(writer, FIELD_LOCALE);
            writer.value(it.locale);
        }

        if (it != (Object) it.level) {

            nameWriter.writeName(writer, FIELD_LEVEL);
            RuntimeTypeAdapters.getRuntimeAdapter(gson, Integer.class, it.level).write(writer, it.level);
        }

        if (it != (Object) it.tag) {

            nameWriter.writeName(writer, FIELD_TAG);
            writer.value(it.tag);
        }

        if (it != (Object) it.items) {

            nameWriter.writeName(writer, FIELD_ITEMS);
            // If the element type of items changes, ItemListTypeToken must change with it, or read
            // builds lists of the old type.
            RuntimeTypeAdapters.getRuntimeAdapter(gson, new ItemListTypeToken(), it.items).write(writer, it.items);
        }

        writer.endObject();
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // A top-level JSON null yields a null request. skipValue consumes it so the reader stays
        // in step.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }

        // Keys absent from the input leave the fields as this new instance holds them.
        UserDetailRequest instance = new UserDetailRequest();

        Gson gson = this.gson;

        NameSelector nameReader = this.nameReader;

        reader.beginObject();

        // Each pass consumes one name and its value.
        while (reader.hasNext()) {

            // The token is peeked only after the name is consumed, so next describes the value.
            int index = nameReader.selectName(reader);

            JsonToken next = reader.peek();
            // notNull is taken before any case reads, since reading the value moves the reader
            // past that token.
            boolean notNull = next != JsonToken.NULL;

            switch (index) {

                case FIELD_ACTIVE: {

                    if (notNull) {
                        // Gson's Boolean adapter also takes a JSON string and parses it with
                        // Boolean.parseBoolean, so any string other than "true", in any case,
                        // reads as false.
                        instance.active = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                        break;
                    }

                    instance.active = null;
                    break;
                }

                case FIELD_ADDRESS: {

                    if (notNull) {
                        // For string fields, a JSON boolean becomes "true" or "false", and
                        // nextString returns a number as its text. An object or array throws.
                        instance.address = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.address = null;
                    break;
                }

                case FIELD_BIRTHDAY: {

                    if (notNull) {
                        instance.birthday = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.birthday = null;
                    break;
                }

                case FIELD_BRANCH_ID: {

                    if (notNull) {
                        // Gson's Integer adapter takes a number or a numeric string. It throws
                        // JsonSyntaxException for anything that is not an int, such as 1.5.
                        instance.branchId = (Integer) gson.getAdapter(Integer.class).read(reader);
                        break;
                    }

                    instance.branchId = null;
                    break;
                }

                case FIELD_CITY: {

                    if (notNull) {
                        instance.city = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.city = null;
                    break;
                }

                case FIELD_CODE: {

                    if (notNull) {
                        instance.code = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.code = null;
                    break;
                }

                case FIELD_COMPANY: {

                    if (notNull) {
                        instance.company = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.company = null;
                    break;
                }

                case FIELD_COUNTRY_ID: {

                    if (notNull) {
                        instance.countryId = (Integer) gson.getAdapter(Integer.class).read(reader);
                        break;
                    }

                    instance.countryId = null;
                    break;
                }

                case FIELD_DEPARTMENT: {

                    if (notNull) {
                        instance.department = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.department = null;
                    break;
                }

                case FIELD_EMAIL: {

                    if (notNull) {
                        instance.email = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.email = null;
                    break;
                }

                case FIELD_EXTRA: {

                    if (notNull) {
                        instance.extra = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.extra = null;
                    break;
                }

                case FIELD_FAX: {

                    if (notNull) {
                        instance.fax = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.fax = null;
                    break;
                }

                case FIELD_FIRST_NAME: {

                    if (notNull) {
                        instance.firstName = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.firstName = null;
                    break;
                }

                case FIELD_GENDER: {

                    if (notNull) {
                        instance.gender = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.gender = null;
                    break;
                }

                case FIELD_ID_CARD_NO: {

                    if (notNull) {
                        instance.idCardNo = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.idCardNo = null;
                    break;
                }

                case FIELD_ITEMS: {

                    if (notNull) {
                        // The raw List cast does not check element types. The token decides what
                        // the elements are.
                        instance.items = (List) gson.getAdapter(new ItemListTypeToken()).read(reader);
                        break;
                    }

                    instance.items = null;
                    break;
                }

                case FIELD_LEVEL: {

                    if (notNull) {
                        instance.level = (Integer) gson.getAdapter(Integer.class).read(reader);
                        break;
                    }

                    instance.level = null;
                    break;
                }

                case FIELD_LOCALE: {

                    if (notNull) {
                        instance.locale = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.locale = null;
                    break;
                }

                case FIELD_LAST_NAME: {

                    if (notNull) {
                        instance.lastName = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.lastName = null;
                    break;
                }

                case FIELD_MEMO: {

                    if (notNull) {
                        instance.memo = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.memo = null;
                    break;
                }

                case FIELD_MIDDLE_NAME: {

                    if (notNull) {
                        instance.middleName = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.middleName = null;
                    break;
                }

                case FIELD_MOBILE: {

                    if (notNull) {
                        instance.mobile = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.mobile = null;
                    break;
                }

                case FIELD_NICKNAME: {

                    if (notNull) {
                        instance.nickname = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.nickname = null;
                    break;
                }

                case FIELD_NOTE: {

                    if (notNull) {
                        instance.note = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.note = null;
                    break;
                }

                case FIELD_PASSPORT_NO: {

                    if (notNull) {
                        instance.passportNo = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.passportNo = null;
                    break;
                }

                case FIELD_PHONE: {

                    if (notNull) {
                        instance.phone = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.phone = null;
                    break;
                }

                case FIELD_POSITION: {

                    if (notNull) {
                        instance.position = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.position = null;
                    break;
                }

                case FIELD_PRIORITY: {

                    if (notNull) {
                        instance.priority = (Integer) gson.getAdapter(Integer.class).read(reader);
                        break;
                    }

                    instance.priority = null;
                    break;
                }

                case FIELD_ENABLED: {

                    if (notNull) {
                        // A JSON null leaves enabled as the new instance holds it. The null itself
                        // is consumed after the switch.
                        instance.enabled = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                        break;
                    }

                    break;
                }

                case FIELD_READINGS: {

                    if (notNull) {
                        instance.readings = (List) gson.getAdapter(new MeasureListTypeToken()).read(reader);
                        break;
                    }

                    instance.readings = null;
                    break;
                }

                case FIELD_REGION_ID: {

                    if (notNull) {
                        instance.regionId = (Integer) gson.getAdapter(Integer.class).read(reader);
                        break;
                    }

                    instance.regionId = null;
                    break;
                }

                case FIELD_REMARK: {

                    if (notNull) {
                        instance.remark = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.remark = null;
                    break;
                }

                case FIELD_USER_ID: {

                    if (notNull) {
                        instance.userId = (Integer) gson.getAdapter(Integer.class).read(reader);
                        break;
                    }

                    instance.userId = null;
                    break;
                }

                case FIELD_USER_TYPE: {

                    if (notNull) {
                        instance.userType = (UserDetailRequest.UserType) gson.getAdapter(
                                UserDetailRequest.UserType.class).read(reader);
                        break;
                    }

                    instance.userType = null;
                    break;
                }

                case FIELD_STATUS: {

                    if (notNull) {
                        instance.status = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.status = null;
                    break;
                }

                case FIELD_TAG: {

                    if (notNull) {
                        instance.tag = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.tag = null;
                    break;
                }

                case FIELD_TITLE: {

                    if (notNull) {
                        instance.title = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.title = null;
                    break;
                }

                case FIELD_VERIFIED: {

                    if (notNull) {
                        // The same null rule as enabled applies: there is no assignment, so the
                        // field keeps its initial value.
                        instance.verified = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                        break;
                    }

                    break;
                }

                case FIELD_WEBSITE: {

                    if (notNull) {
                        instance.website = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.website = null;
                    break;
                }

                case FIELD_ZIP_CODE: {

                    if (notNull) {
                        instance.zipCode = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.zipCode = null;
                    break;
                }

                default: {
                    reader.skipValue();
                    // continue, not break: skipValue already consumed the value, a null included,
                    // so nextNull must not run again.
                    continue;
                }
            }

            // The null cases only set or keep the field. The null token is consumed here, once,
            // before the next name. Without this, the next selectName would meet the null instead
            // of a name.
            if (!notNull) {
                reader.nextNull();
            }
        }

        reader.endObject();

        return instance;
    }

    /**
     * Each index is a case label and the argument to writeName. The values must stay distinct, and
     * each must match its field in both methods.
     */
    private static final int FIELD_ACTIVE = 29;

    private static final int FIELD_ADDRESS = 18;

    private static final int FIELD_BIRTHDAY = 21;

    private static final int FIELD_BRANCH_ID = 9;

    private static final int FIELD_CITY = 28;

    private static final int FIELD_CODE = 36;

    private static final int FIELD_COMPANY = 6;

    private static final int FIELD_COUNTRY_ID = 50;

    private static final int FIELD_DEPARTMENT = 56;

    private static final int FIELD_EMAIL = 42;

    private static final int FIELD_EXTRA = 61;

    private static final int FIELD_FAX = 38;

    private static final int FIELD_FIRST_NAME = 10;

    private static final int FIELD_GENDER = 31;

    private static final int FIELD_ID_CARD_NO = 48;

    private static final int FIELD_ITEMS = 59;

    private static final int FIELD_LEVEL = 30;

    private static final int FIELD_LOCALE = 13;

    private static final int FIELD_LAST_NAME = 49;

    private static final int FIELD_MEMO = 58;

    private static final int FIELD_MIDDLE_NAME = 11;

    private static final int FIELD_MOBILE = 25;

    private static final int FIELD_NICKNAME = 33;

    private static final int FIELD_NOTE = 53;

    private static final int FIELD_PASSPORT_NO = 22;

    private static final int FIELD_PHONE = 37;

    private static final int FIELD_POSITION = 26;

    private static final int FIELD_PRIORITY = 62;

    private static final int FIELD_ENABLED = 0;

    private static final int FIELD_READINGS = 3;

    private static final int FIELD_REGION_ID = 14;

    private static final int FIELD_REMARK = 55;

    private static final int FIELD_USER_ID = 7;

    private static final int FIELD_USER_TYPE = 34;

    private static final int FIELD_STATUS = 52;

    private static final int FIELD_TAG = 32;

    private static final int FIELD_TITLE = 12;

    private static final int FIELD_VERIFIED = 20;

    private static final int FIELD_WEBSITE = 46;

    private static final int FIELD_ZIP_CODE = 2;
}
