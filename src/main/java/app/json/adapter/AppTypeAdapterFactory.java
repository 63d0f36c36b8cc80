/*
 * Supplies Gson with hand-written adapters for seven specific model classes, matching on the exact
 * raw class of the requested type. Each adapter gets the same shared name selector and writer, so
 * it reads and writes field names as integer indexes. Any other type gets null, which lets Gson
 * move on to the next registered factory or its built-in adapters.
 */
package app.json.adapter;

import com.dalvirex.mybodytransform.home.domain.model.DataTypeDomainModel;
import com.dalvirex.mybodytransform.home.domain.model.EventDetailDomainModel;
import com.dalvirex.mybodytransform.home.domain.model.HistoryEntryTypeAdapter;
import com.dalvirex.mybodytransform.home.domain.model.HistoryRecordTypeAdapter;
import com.dalvirex.mybodytransform.home.domain.model.ItemTypeAdapter;
import com.dalvirex.mybodytransform.userdetail.data.model.UserTypeAdapter;
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest;
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailTypeAdapter;
import com.dalvirex.mybodytransform.userdetail.domain.model.RoleTypeInfoTypeAdapter;
import com.dalvirex.mybodytransform.userdetail.domain.model.RoleTypeDomainModel;
import com.dalvirex.mybodytransform.userdetail.domain.model.TicketTypeDomainModel;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class AppTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * One instance of each table is shared by every adapter this factory builds, and both map the
     * same names to the same indexes, so an index read by the selector can be written back by the
     * writer.
     */
    private final static FieldNameSelector nameSelector = new FieldNameSelector();
    private final static FieldNameWriter nameWriter = new FieldNameWriter();

    /**
     * Matching uses == on the raw class, so subclasses are not matched; a subclass of
     * UserDetailRequest, for example, falls through to null. The unchecked cast holds only because
     * each branch returns an adapter built for the exact class it just tested. A new adapter is
     * constructed on every call.
     */
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

        if (type.getRawType() == UserDetailRequest.UserType.class) {
            return (TypeAdapter<T>) new UserTypeAdapter(gson, nameSelector, nameWriter);
        }

        if (type.getRawType() == EventDetailDomainModel.class) {
            return (TypeAdapter<T>) new HistoryRecordTypeAdapter(gson, nameSelector, nameWriter);
        }

        if (type.getRawType() == DataTypeDomainModel.class) {
            return (TypeAdapter<T>) new ItemTypeAdapter(gson, nameSelector, nameWriter);
        }

        if (type.getRawType() == EventDetailDomainModel.EventDetailSection.class) {
            return (TypeAdapter<T>) new HistoryEntryTypeAdapter(gson, nameSelector, nameWriter);
        }

        if (type.getRawType() == UserDetailRequest.class) {
            return (TypeAdapter<T>) new UserDetailTypeAdapter(gson, nameSelector, nameWriter);
        }

        if (type.getRawType() == TicketTypeDomainModel.Item.class) {
            // Fully qualified because a different ItemTypeAdapter is already imported under the
            // same simple name.
            return (TypeAdapter<T>) new com.dalvirex.mybodytransform.userdetail.domain.model.ItemTypeAdapter(gson, nameSelector, nameWriter);
        }

        if (type.getRawType() == RoleTypeDomainModel.RoleTypeInfo.class) {
            return (TypeAdapter<T>) new RoleTypeInfoTypeAdapter(gson, nameSelector, nameWriter);
        }

        return null;
    }
}
