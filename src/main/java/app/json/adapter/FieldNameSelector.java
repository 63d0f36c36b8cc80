/*
 * Turns the next JSON property name or string value into a small integer by looking it up in one
 * fixed table, so adapters can switch on an int instead of comparing strings. The table's indexes
 * match FieldNameWriter's array one for one, so any change must be made in both at the same
 * position. Unknown text gives -1, which callers must handle, for instance by skipping the value.
 */
package app.json.adapter;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class FieldNameSelector implements NameSelector {

    /**
     * Filled once in the static block and only read afterwards. Keys are case-sensitive, so
     * "MEMBER" matches but "member" does not.
     */
    private final static Map<String, Integer> nameIndex;

    static {
        // Indexes run from 0 to 62 without gaps or repeats. A repeated key would silently
        // overwrite the earlier entry.
        HashMap<String, Integer> tmpMap = new HashMap<>();
        tmpMap.put("shipping_flag", 0);
        tmpMap.put("dataTypePath", 1);
        tmpMap.put("birth_date", 2);
        tmpMap.put("role_type_list", 3);
        tmpMap.put("dataTypeList", 4);
        tmpMap.put("ticketTypeId", 5);
        tmpMap.put("team_id", 6);
        tmpMap.put("season_phase_id", 7);
        tmpMap.put("dataTypeFullPath", 8);
        tmpMap.put("phase_no", 9);
        tmpMap.put("herbalife_id", 10);
        tmpMap.put("province", 11);
        tmpMap.put("road", 12);
        tmpMap.put("ticket_no", 13);
        tmpMap.put("competition_type_id", 14);
        tmpMap.put("CUSTOMER", 15);
        tmpMap.put("ticketTypeName", 16);
        tmpMap.put("dataTypeValue", 17);
        tmpMap.put("height", 18);
        tmpMap.put("eventId", 19);
        tmpMap.put("coach_flag", 20);
        tmpMap.put("sub_district", 21);
        tmpMap.put("shirt_size", 22);
        tmpMap.put("dataTypeId", 23);
        tmpMap.put("resultDesc", 24);
        tmpMap.put("lastname", 25);
        tmpMap.put("member_mobile_no", 26);
        tmpMap.put("roleTypeName", 27);
        tmpMap.put("nationality", 28);
        tmpMap.put("shirt_text_full_flag", 29);
        tmpMap.put("ticket_type_id", 30);
        tmpMap.put("district", 31);
        tmpMap.put("ticket_owner_name", 32);
        tmpMap.put("house_no", 33);
        tmpMap.put("userType", 34);
        tmpMap.put("sendFlag", 35);
        tmpMap.put("order_no", 36);
        tmpMap.put("firstname", 37);
        tmpMap.put("gender", 38);
        tmpMap.put("dataCateList", 39);
        tmpMap.put("resultCode", 40);
        tmpMap.put("messageSubmit", 41);
        tmpMap.put("mobile_no", 42);
        tmpMap.put("roleType", 43);
        tmpMap.put("MEMBER", 44);
        tmpMap.put("dataCateId", 45);
        tmpMap.put("tel_no", 46);
        tmpMap.put("dataCateName", 47);
        tmpMap.put("shirt_text", 48);
        tmpMap.put("email", 49);
        tmpMap.put("role_type", 50);
        tmpMap.put("dataTypeName", 51);
        tmpMap.put("shirt_gender", 52);
        tmpMap.put("ticket_id", 53);
        tmpMap.put("exImagePath", 54);
        tmpMap.put("coach_id", 55);
        tmpMap.put("member_fullname", 56);
        tmpMap.put("PC", 57);
        tmpMap.put("post_code", 58);
        tmpMap.put("ticket_list", 59);
        tmpMap.put("eventDetail", 60);
        tmpMap.put("slip_path", 61);
        tmpMap.put("age", 62);
        nameIndex = tmpMap;
    }

    /**
     * Consumes the name token, which leaves the reader at that property's value. For example,
     * "team_id" gives 6 and an unlisted name gives -1.
     */
    @Override
    public int selectName(JsonReader reader) throws IOException {
        final String name = reader.nextName();
        Integer index = nameIndex.get(name);
        return (index != null) ? index : -1;
    }

    /**
     * Matches a string value against the same table, so values such as "CUSTOMER" (15) or "PC"
     * (57) also become indexes. JsonReader.nextString also returns numbers as text, and it throws
     * if the next token is neither a string nor a number, null included.
     */
    @Override
    public int selectValue(JsonReader reader) throws IOException {
        final String name = reader.nextString();
        Integer index = nameIndex.get(name);
        return (index != null) ? index : -1;
    }
}
