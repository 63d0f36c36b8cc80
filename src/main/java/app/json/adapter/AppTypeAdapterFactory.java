package app.json.adapter;

import com.dalvirex.mybodytransform.home.domain.model.DataTypeDomainModel;
import com.dalvirex.mybodytransform.home.domain.model.EventDetailDomainModel;
import com.dalvirex.mybodytransform.home.domain.model.HistoryEntryTypeAdapter;
import com.dalvirex.mybodytransform.home.domain.model.HistoryRecordTypeAdapter;
import com.dalvirex.mybodytransform.home.domain.model.ItemTypeAdapter;
import com.dalvirex.mybodytransform.userdetail.data.model.RoleTypeAdapter;
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailRequest;
import com.dalvirex.mybodytransform.userdetail.data.model.UserDetailTypeAdapter;
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckMemberIdDetailModel;
import com.dalvirex.mybodytransform.userdetail.domain.model.CheckMemberIdItemTypeAdapter;
import com.dalvirex.mybodytransform.userdetail.domain.model.MeasureTypeAdapter;
import com.dalvirex.mybodytransform.userdetail.domain.model.RoleTypeDomainModel;
import com.google.gson.c.a_2;
import com.google.gson.e_2;
import com.google.gson.r;
import com.google.gson.s;

/**
 * Matches exact classes only. Each check uses ==, so a subclass of a listed class gets null like
 * any unlisted type.
 */
public final class AppTypeAdapterFactory implements s {

    /**
     * Shared by every adapter built here. Both only read tables fixed at class load, so one
     * instance each serves all.
     */
    private final static FieldNameSelector nameSelector = new FieldNameSelector();
    private final static FieldNameWriter nameWriter = new FieldNameWriter();

    /**
     * Builds a new adapter on every call. At most one check can match, so their order does not
     * matter.
     */
    @Override
    public <T> r<T> a(e_2 gson, a_2<T> type) {

        if (type.a == UserDetailRequest.UserType.class) {
            return (r<T>) new RoleTypeAdapter(gson, nameSelector, nameWriter);
        }

        if (type.a == EventDetailDomainModel.class) {
            return (r<T>) new HistoryRecordTypeAdapter(gson, nameSelector, nameWriter);
        }

        if (type.a == DataTypeDomainModel.class) {
            return (r<T>) new ItemTypeAdapter(gson, nameSelector, nameWriter);
        }

        if (type.a == EventDetailDomainModel.EventDetailSection.class) {
            return (r<T>) new HistoryEntryTypeAdapter(gson, nameSelector, nameWriter);
        }

        if (type.a == UserDetailRequest.class) {
            return (r<T>) new UserDetailTypeAdapter(gson, nameSelector, nameWriter);
        }

        if (type.a == CheckMemberIdDetailModel.Item.class) {
            return (r<T>) new CheckMemberIdItemTypeAdapter(gson, nameSelector, nameWriter);
        }

        if (type.a == RoleTypeDomainModel.Reading.class) {
            return (r<T>) new MeasureTypeAdapter(gson, nameSelector, nameWriter);
        }

        return null;
    }
}
