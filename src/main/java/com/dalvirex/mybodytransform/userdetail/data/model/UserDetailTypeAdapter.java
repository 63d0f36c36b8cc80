/*
 * Converts a UserDetailRequest to and from a JSON object using Gson's streaming reader and writer.
 * Each field is paired with one FIELD_ index. On write, that index goes to nameWriter, which emits
 * the key. On read, nameReader reports which index an incoming key matches, and the case for that
 * index fills the paired field. On write, strings and the two flags go straight to the writer,
 * while Integer, UserType and list fields go through RuntimeTypeAdapters. On read, those
 * non-string fields use adapters from the shared Gson. Keys may arrive in any order, and keys that
 * match no case are skipped.
 */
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
 * Keeps no state besides the three collaborators set in the constructor, so calls to write and
 * read on one instance do not affect each other.
 */
public final class UserDetailTypeAdapter extends TypeAdapter implements ReflectiveAdapter {

    /**
     * Supplies the nested adapters. On read these are Integer, Boolean, UserType and the two list
     * types. On write it supplies the adapters that RuntimeTypeAdapters selects from the declared
     * types.
     */
    private Gson gson;

    /**
     * Turns a FIELD_ index into the JSON key during write; the key text is held by this
     * collaborator, not by this class.
     */
    private NameWriter nameWriter;

    /**
     * Maps an incoming key to a FIELD_ index during read. A written object reads back into the
     * same fields only if this maps each key to the index nameWriter wrote it under.
     */
    private NameSelector nameReader;

    /**
     * Stores the references as given, with no checks. A null argument therefore surfaces as a
     * NullPointerException on the first write or read that uses it.
     */
    public UserDetailTypeAdapter(Gson gson, NameSelector nameReader, NameWriter nameWriter) {

        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object instance) throws IOException {
        // A null request becomes a JSON null rather than an empty object, and read turns that null
        // back into null.
        if (instance == null) {
            writer.nullValue();
            return;
        }

        // An argument of any other type fails here with a ClassCastException, before beginObject,
        // so nothing partial is written.
        UserDetailRequest it = (UserDetailRequest) instance;

        // Every key below goes inside this object, which is closed only at the end; an IOException
        // part way through leaves it open.
        writer.beginObject();

        // An object is never its own field, so every field is written; nulls are left to the writer's settings.
        if (it != (Object) it.seasonPhaseId) {

            nameWriter.writeName(writer, FIELD_USER_ID);
            // seasonPhaseId goes out under FIELD_USER_ID, and read's FIELD_USER_ID case fills
            // seasonPhaseId, so the pairing holds both ways. RuntimeTypeAdapters receives both
            // Integer.class and the value when choosing the adapter.
            RuntimeTypeAdapters.getRuntimeAdapter(gson, Integer.class, it.seasonPhaseId).write(writer, it.seasonPhaseId);
        }

        if (it != (Object) it.phase) {

            nameWriter.writeName(writer, FIELD_BRANCH_ID);
            // phase pairs with FIELD_BRANCH_ID on both sides.
            RuntimeTypeAdapters.getRuntimeAdapter(gson, Integer.class, it.phase).write(writer, it.phase);
        }

        if (it != (Object) it.userType) {

            nameWriter.writeName(writer, FIELD_USER_TYPE);
            // Written by the adapter selected for UserDetailRequest.UserType; UserTypeAdapter in
            // this package is one such adapter, turning the three constants into value indexes.
            RuntimeTypeAdapters.getRuntimeAdapter(gson, UserDetailRequest.UserType.class, it.userType).write(writer,
                    it.userType);
        }

        if (it != (Object) it.herbalifeId) {

            nameWriter.writeName(writer, FIELD_FIRST_NAME);
            // String fields go straight to the writer. Read's FIELD_FIRST_NAME case fills
            // herbalifeId with the value as text.
            writer.value(it.herbalifeId);
        }

        if (it != (Object) it.email) {

            nameWriter.writeName(writer, FIELD_LAST_NAME);
            // email pairs with FIELD_LAST_NAME, and read's FIELD_LAST_NAME case fills email.
            writer.value(it.email);
        }

        if (it != (Object) it.mobileNo) {

            nameWriter.writeName(writer, FIELD_EMAIL);
            // mobileNo pairs with FIELD_EMAIL on both sides.
            writer.value(it.mobileNo);
        }

        if (it != (Object) it.firstName) {

            nameWriter.writeName(writer, FIELD_PHONE);
            // firstName pairs with FIELD_PHONE on both sides.
            writer.value(it.firstName);
        }

        if (it != (Object) it.lastName) {

            nameWriter.writeName(writer, FIELD_MOBILE);
            // lastName pairs with FIELD_MOBILE on both sides.
            writer.value(it.lastName);
        }

        if (it != (Object) it.gender) {

            nameWriter.writeName(writer, FIELD_FAX);
            // gender pairs with FIELD_FAX, both here and in read.
            writer.value(it.gender);
        }

        if (it != (Object) it.height) {

            nameWriter.writeName(writer, FIELD_ADDRESS);
            // height is a String here. Read stores a number or boolean under FIELD_ADDRESS as its
            // text, so a JSON 170 comes back as "170".
            writer.value(it.height);
        }

        if (it != (Object) it.birthDate) {

            nameWriter.writeName(writer, FIELD_ZIP_CODE);
            // birthDate pairs with FIELD_ZIP_CODE on both sides.
            writer.value(it.birthDate);
        }

        if (it != (Object) it.nationality) {

            nameWriter.writeName(writer, FIELD_CITY);
            // nationality pairs with FIELD_CITY on both sides.
            writer.value(it.nationality);
        }

        if (it != (Object) it.roleTypeList) {

            nameWriter.writeName(writer, FIELD_READINGS);
            // RoleTypeInfoListTypeToken keeps the element type of List<RoleTypeInfo>, which List.class alone
            // would lose. Read uses the same token, so both directions agree.
            RuntimeTypeAdapters.getRuntimeAdapter(gson, new RoleTypeInfoListTypeToken(), it.roleTypeList).write(writer,
                    it.roleTypeList);
        }

        if (it != (Object) it.roleType) {

            nameWriter.writeName(writer, FIELD_COUNTRY_ID);
            // roleType is an Integer field, separate from roleTypeList above, and pairs with
            // FIELD_COUNTRY_ID.
            RuntimeTypeAdapters.getRuntimeAdapter(gson, Integer.class, it.roleType).write(writer, it.roleType);
        }

        if (it != (Object) it.coachId) {

            nameWriter.writeName(writer, FIELD_REMARK);
            // coachId pairs with FIELD_REMARK on both sides.
            writer.value(it.coachId);
        }

        if (it != (Object) it.teamId) {

            nameWriter.writeName(writer, FIELD_COMPANY);
            // teamId pairs with FIELD_COMPANY on both sides.
            writer.value(it.teamId);
        }

        if (it != (Object) it.memberFullName) {

            nameWriter.writeName(writer, FIELD_DEPARTMENT);
            // memberFullName pairs with FIELD_DEPARTMENT on both sides.
            writer.value(it.memberFullName);
        }

        if (it != (Object) it.memberMobileNo) {

            nameWriter.writeName(writer, FIELD_POSITION);
            // memberMobileNo pairs with FIELD_POSITION on both sides.
            writer.value(it.memberMobileNo);
        }

        if (it != (Object) it.houseNo) {

            nameWriter.writeName(writer, FIELD_NICKNAME);
            // houseNo pairs with FIELD_NICKNAME on both sides.
            writer.value(it.houseNo);
        }

        if (it != (Object) it.road) {

            nameWriter.writeName(writer, FIELD_TITLE);
            // road pairs with FIELD_TITLE on both sides.
            writer.value(it.road);
        }

        if (it != (Object) it.district) {

            nameWriter.writeName(writer, FIELD_GENDER);
            // district pairs with FIELD_GENDER, which is a different index from the one gender
            // itself uses.
            writer.value(it.district);
        }

        if (it != (Object) it.subDistrict) {

            nameWriter.writeName(writer, FIELD_BIRTHDAY);
            // subDistrict pairs with FIELD_BIRTHDAY on both sides.
            writer.value(it.subDistrict);
        }

        if (it != (Object) it.province) {

            nameWriter.writeName(writer, FIELD_MIDDLE_NAME);
            // province pairs with FIELD_MIDDLE_NAME on both sides.
            writer.value(it.province);
        }

        if (it != (Object) it.postcode) {

            nameWriter.writeName(writer, FIELD_MEMO);
            // postcode pairs with FIELD_MEMO on both sides.
            writer.value(it.postcode);
        }

        if (it != (Object) it.telNo) {

            nameWriter.writeName(writer, FIELD_WEBSITE);
            // telNo pairs with FIELD_WEBSITE on both sides.
            writer.value(it.telNo);
        }

        if (it != (Object) it.competitionTypeId) {

            nameWriter.writeName(writer, FIELD_REGION_ID);
            // competitionTypeId pairs with FIELD_REGION_ID and is read back through the Gson
            // Integer adapter.
            RuntimeTypeAdapters.getRuntimeAdapter(gson, Integer.class, it.competitionTypeId).write(writer, it.competitionTypeId);
        }

        if (it != (Object) it.shirtSize) {

            nameWriter.writeName(writer, FIELD_PASSPORT_NO);
            // shirtSize pairs with FIELD_PASSPORT_NO on both sides.
            writer.value(it.shirtSize);
        }

        if (it != (Object) it.shirtText) {

            nameWriter.writeName(writer, FIELD_ID_CARD_NO);
            // shirtText pairs with FIELD_ID_CARD_NO on both sides.
            writer.value(it.shirtText);
        }

        if (it != (Object) it.shirtTextFullFlag) {

            nameWriter.writeName(writer, FIELD_ACTIVE);
            // shirtTextFullFlag is written as given. On read, a JSON null sets it back to null,
            // unlike coachFlag and shippingFlag.
            writer.value(it.shirtTextFullFlag);
        }

        if (it != (Object) it.shirtGender) {

            nameWriter.writeName(writer, FIELD_STATUS);
            // shirtGender pairs with FIELD_STATUS on both sides.
            writer.value(it.shirtGender);
        }

        if (it != (Object) it.slipPath) {

            nameWriter.writeName(writer, FIELD_EXTRA);
            // slipPath pairs with FIELD_EXTRA on both sides.
            writer.value(it.slipPath);
        }

        // coachFlag and shippingFlag are written with no guard, so they always appear in the output.
        nameWriter.writeName(writer, FIELD_VERIFIED);
        // Read fills coachFlag from FIELD_VERIFIED through the Gson Boolean adapter.
        writer.value(it.coachFlag);

        nameWriter.writeName(writer, FIELD_ENABLED);
        // Read fills shippingFlag from FIELD_ENABLED the same way.
        writer.value(it.shippingFlag);

        if (it != (Object) it.age) {

            nameWriter.writeName(writer, FIELD_PRIORITY);
            // age pairs with FIELD_PRIORITY and is read back as an Integer.
            RuntimeTypeAdapters.getRuntimeAdapter(gson, Integer.class, it.age).write(writer, it.age);
        }

        if (it != (Object) it.omiseOrderNo) {

            nameWriter.writeName(writer, FIELD_CODE);
            // omiseOrderNo pairs with FIELD_CODE on both sides.
            writer.value(it.omiseOrderNo);
        }

        if (it != (Object) it.ticketId) {

            nameWriter.writeName(writer, FIELD_NOTE);
            // ticketId is written as a string. Read fills it from FIELD_NOTE and turns a JSON
            // number such as 15 into "15".
            writer.value(it.ticketId);
        }

        if (it != (Object) it.ticketNo) {

            nameWriter.writeName(writer, FIELD_LOCALE);
            // ticketNo pairs with FIELD_LOCALE on both sides.
            writer.value(it.ticketNo);
        }

        if (it != (Object) it.ticketType) {

            nameWriter.writeName(writer, FIELD_LEVEL);
            // ticketType pairs with FIELD_LEVEL and is an Integer, unlike ticketId and ticketNo.
            RuntimeTypeAdapters.getRuntimeAdapter(gson, Integer.class, it.ticketType).write(writer, it.ticketType);
        }

        if (it != (Object) it.ticketOwnerName) {

            nameWriter.writeName(writer, FIELD_TAG);
            // ticketOwnerName pairs with FIELD_TAG on both sides.
            writer.value(it.ticketOwnerName);
        }

        if (it != (Object) it.ticketList) {

            nameWriter.writeName(writer, FIELD_ITEMS);
            // If the element type of ticketList changes, ItemListTypeToken must change with it, or read
            // builds lists of the old type.
            RuntimeTypeAdapters.getRuntimeAdapter(gson, new ItemListTypeToken(), it.ticketList).write(writer, it.ticketList);
        }

        // Keys are written in this fixed order, but read does not depend on that order.
        writer.endObject();
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // skipValue consumes the null, so the caller's reader is left positioned past it.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }

        // Created before any key is read, so fields whose keys are absent keep whatever
        // UserDetailRequest's constructor gives them.
        UserDetailRequest instance = new UserDetailRequest();

        // Throws IllegalStateException if the value is neither null nor an object, for example a
        // JSON array.
        reader.beginObject();

        // Runs once per key. A key given twice is handled twice, so the later value overwrites the
        // earlier one.
        while (reader.hasNext()) {

            // The peek below treats the next token as the value, so selectName must consume the
            // key itself.
            int index = nameReader.selectName(reader);

            JsonToken next = reader.peek();
            // Computed once, so the case and the step after the switch agree on whether a null is
            // still unread.
            boolean notNull = next != JsonToken.NULL;

            switch (index) {

                case FIELD_ACTIVE: {

                    if (notNull) {
                        // The accepted JSON forms for this flag are whatever the Gson Boolean
                        // adapter accepts.
                        instance.shirtTextFullFlag = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                        break;
                    }

                    instance.shirtTextFullFlag = null;
                    break;
                }

                case FIELD_ADDRESS: {

                    if (notNull) {
                        // A boolean is read with nextBoolean and stored as text, so true becomes
                        // "true". Strings and numbers go through nextString, and an object or
                        // array makes it throw IllegalStateException.
                        instance.height = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.height = null;
                    break;
                }

                case FIELD_BIRTHDAY: {

                    if (notNull) {
                        instance.subDistrict = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.subDistrict = null;
                    break;
                }

                case FIELD_BRANCH_ID: {

                    if (notNull) {
                        // Integer fields use whatever adapter the Gson instance holds for Integer,
                        // so the accepted input is decided there.
                        instance.phase = (Integer) gson.getAdapter(Integer.class).read(reader);
                        break;
                    }

                    instance.phase = null;
                    break;
                }

                case FIELD_CITY: {

                    if (notNull) {
                        instance.nationality = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.nationality = null;
                    break;
                }

                case FIELD_CODE: {

                    if (notNull) {
                        instance.omiseOrderNo = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.omiseOrderNo = null;
                    break;
                }

                case FIELD_COMPANY: {

                    if (notNull) {
                        instance.teamId = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.teamId = null;
                    break;
                }

                case FIELD_COUNTRY_ID: {

                    if (notNull) {
                        instance.roleType = (Integer) gson.getAdapter(Integer.class).read(reader);
                        break;
                    }

                    instance.roleType = null;
                    break;
                }

                case FIELD_DEPARTMENT: {

                    if (notNull) {
                        instance.memberFullName = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.memberFullName = null;
                    break;
                }

                case FIELD_EMAIL: {

                    if (notNull) {
                        instance.mobileNo = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.mobileNo = null;
                    break;
                }

                case FIELD_EXTRA: {

                    if (notNull) {
                        instance.slipPath = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.slipPath = null;
                    break;
                }

                case FIELD_FAX: {

                    if (notNull) {
                        instance.gender = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.gender = null;
                    break;
                }

                case FIELD_FIRST_NAME: {

                    if (notNull) {
                        instance.herbalifeId = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.herbalifeId = null;
                    break;
                }

                case FIELD_GENDER: {

                    if (notNull) {
                        instance.district = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.district = null;
                    break;
                }

                case FIELD_ID_CARD_NO: {

                    if (notNull) {
                        instance.shirtText = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.shirtText = null;
                    break;
                }

                case FIELD_ITEMS: {

                    if (notNull) {
                        // ItemListTypeToken tells Gson to read each element as
                        // TicketTypeDomainModel.Item; the result is stored through a raw List
                        // cast.
                        instance.ticketList = (List) gson.getAdapter(new ItemListTypeToken()).read(reader);
                        break;
                    }

                    instance.ticketList = null;
                    break;
                }

                case FIELD_LEVEL: {

                    if (notNull) {
                        instance.ticketType = (Integer) gson.getAdapter(Integer.class).read(reader);
                        break;
                    }

                    instance.ticketType = null;
                    break;
                }

                case FIELD_LOCALE: {

                    if (notNull) {
                        instance.ticketNo = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.ticketNo = null;
                    break;
                }

                case FIELD_LAST_NAME: {

                    if (notNull) {
                        instance.email = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.email = null;
                    break;
                }

                case FIELD_MEMO: {

                    if (notNull) {
                        instance.postcode = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.postcode = null;
                    break;
                }

                case FIELD_MIDDLE_NAME: {

                    if (notNull) {
                        instance.province = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.province = null;
                    break;
                }

                case FIELD_MOBILE: {

                    if (notNull) {
                        instance.lastName = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.lastName = null;
                    break;
                }

                case FIELD_NICKNAME: {

                    if (notNull) {
                        instance.houseNo = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.houseNo = null;
                    break;
                }

                case FIELD_NOTE: {

                    if (notNull) {
                        instance.ticketId = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.ticketId = null;
                    break;
                }

                case FIELD_PASSPORT_NO: {

                    if (notNull) {
                        instance.shirtSize = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.shirtSize = null;
                    break;
                }

                case FIELD_PHONE: {

                    if (notNull) {
                        instance.firstName = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.firstName = null;
                    break;
                }

                case FIELD_POSITION: {

                    if (notNull) {
                        instance.memberMobileNo = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.memberMobileNo = null;
                    break;
                }

                case FIELD_PRIORITY: {

                    if (notNull) {
                        instance.age = (Integer) gson.getAdapter(Integer.class).read(reader);
                        break;
                    }

                    instance.age = null;
                    break;
                }

                case FIELD_ENABLED: {

                    if (notNull) {
                        // A JSON null leaves shippingFlag as the new instance holds it. The null itself
                        // is consumed after the switch.
                        instance.shippingFlag = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                        break;
                    }

                    break;
                }

                case FIELD_READINGS: {

                    if (notNull) {
                        instance.roleTypeList = (List) gson.getAdapter(new RoleTypeInfoListTypeToken()).read(reader);
                        break;
                    }

                    instance.roleTypeList = null;
                    break;
                }

                case FIELD_REGION_ID: {

                    if (notNull) {
                        instance.competitionTypeId = (Integer) gson.getAdapter(Integer.class).read(reader);
                        break;
                    }

                    instance.competitionTypeId = null;
                    break;
                }

                case FIELD_REMARK: {

                    if (notNull) {
                        instance.coachId = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.coachId = null;
                    break;
                }

                case FIELD_USER_ID: {

                    if (notNull) {
                        instance.seasonPhaseId = (Integer) gson.getAdapter(Integer.class).read(reader);
                        break;
                    }

                    instance.seasonPhaseId = null;
                    break;
                }

                case FIELD_USER_TYPE: {

                    if (notNull) {
                        // userType is read by the adapter Gson holds for UserType. With
                        // UserTypeAdapter, a value matching no constant comes back as null.
                        instance.userType = (UserDetailRequest.UserType) gson.getAdapter(
                                UserDetailRequest.UserType.class).read(reader);
                        break;
                    }

                    instance.userType = null;
                    break;
                }

                case FIELD_STATUS: {

                    if (notNull) {
                        instance.shirtGender = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.shirtGender = null;
                    break;
                }

                case FIELD_TAG: {

                    if (notNull) {
                        instance.ticketOwnerName = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.ticketOwnerName = null;
                    break;
                }

                case FIELD_TITLE: {

                    if (notNull) {
                        instance.road = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.road = null;
                    break;
                }

                case FIELD_VERIFIED: {

                    if (notNull) {
                        // The same null rule as shippingFlag applies: there is no assignment, so the
                        // field keeps its initial value.
                        instance.coachFlag = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                        break;
                    }

                    break;
                }

                case FIELD_WEBSITE: {

                    if (notNull) {
                        instance.telNo = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.telNo = null;
                    break;
                }

                case FIELD_ZIP_CODE: {

                    if (notNull) {
                        instance.birthDate = next != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(
                                reader.nextBoolean());
                        break;
                    }

                    instance.birthDate = null;
                    break;
                }

                default: {
                    reader.skipValue();
                    // continue skips the nextNull step below. skipValue has already consumed the
                    // value, null included, so a second nextNull would throw IllegalStateException
                    // on the next key.
                    continue;
                }
            }

            // Null cases assign without moving the reader. This call consumes that null so the
            // next hasNext and selectName start at the following key.
            if (!notNull) {
                reader.nextNull();
            }
        }

        // Reached only after hasNext reports no more keys; it consumes the closing brace so the
        // caller can continue reading.
        reader.endObject();

        // Returned even when no key matched, holding only its default values.
        return instance;
    }

    /**
     * Each FIELD_ constant is an index shared with nameReader and nameWriter. The values must stay
     * distinct, because two equal ones would be duplicate case labels in read and the class would
     * not compile.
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
