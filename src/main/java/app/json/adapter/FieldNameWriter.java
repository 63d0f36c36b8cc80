/*
 * Turns an index back into its JSON text, either as a property name or as a string value,
 * reversing FieldNameSelector's lookup. Both methods read one fixed array whose positions must
 * match the selector's table, so a name read as 6 is written back as "team_id".
 */
package app.json.adapter;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FieldNameWriter implements NameWriter {

    private final static String[] names;

    static {
        // A size of 63 covers indexes 0 to 62. Adding a name means growing this size and giving
        // the name the same index the selector uses.
        names = new String[63];
        names[0] = "shipping_flag";
        names[1] = "dataTypePath";
        names[2] = "birth_date";
        names[3] = "role_type_list";
        names[4] = "dataTypeList";
        names[5] = "ticketTypeId";
        names[6] = "team_id";
        names[7] = "season_phase_id";
        names[8] = "dataTypeFullPath";
        names[9] = "phase_no";
        names[10] = "herbalife_id";
        names[11] = "province";
        names[12] = "road";
        names[13] = "ticket_no";
        names[14] = "competition_type_id";
        names[15] = "CUSTOMER";
        names[16] = "ticketTypeName";
        names[17] = "dataTypeValue";
        names[18] = "height";
        names[19] = "eventId";
        names[20] = "coach_flag";
        names[21] = "sub_district";
        names[22] = "shirt_size";
        names[23] = "dataTypeId";
        names[24] = "resultDesc";
        names[25] = "lastname";
        names[26] = "member_mobile_no";
        names[27] = "roleTypeName";
        names[28] = "nationality";
        names[29] = "shirt_text_full_flag";
        names[30] = "ticket_type_id";
        names[31] = "district";
        names[32] = "ticket_owner_name";
        names[33] = "house_no";
        names[34] = "userType";
        names[35] = "sendFlag";
        names[36] = "order_no";
        names[37] = "firstname";
        names[38] = "gender";
        names[39] = "dataCateList";
        names[40] = "resultCode";
        names[41] = "messageSubmit";
        names[42] = "mobile_no";
        names[43] = "roleType";
        names[44] = "MEMBER";
        names[45] = "dataCateId";
        names[46] = "tel_no";
        names[47] = "dataCateName";
        names[48] = "shirt_text";
        names[49] = "email";
        names[50] = "role_type";
        names[51] = "dataTypeName";
        names[52] = "shirt_gender";
        names[53] = "ticket_id";
        names[54] = "exImagePath";
        names[55] = "coach_id";
        names[56] = "member_fullname";
        names[57] = "PC";
        names[58] = "post_code";
        names[59] = "ticket_list";
        names[60] = "eventDetail";
        names[61] = "slip_path";
        names[62] = "age";
    }

    /**
     * Expects an index from 0 to 62. A -1 from an unmatched lookup, or any other out-of-range
     * value, throws ArrayIndexOutOfBoundsException before anything is written. JsonWriter.name
     * must be called inside an object, before that property's value.
     */
    @Override
    public void writeName(JsonWriter writer, int index) throws IOException {
        writer.name(names[index]);
    }

    /**
     * Writes the same text as a string value instead of a name; for example, index 44 writes
     * "MEMBER".
     */
    @Override
    public void writeValue(JsonWriter writer, int index) throws IOException {
        writer.value(names[index]);
    }
}
