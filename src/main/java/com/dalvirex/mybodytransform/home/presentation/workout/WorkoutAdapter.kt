/*
 * Shows workouts by name and image and reports the tapped workout's id to the listener. The row
 * count comes from itemCount, which is kept apart from workoutList, so itemCount must not exceed
 * workoutList.size.
 */
package com.dalvirex.mybodytransform.home.presentation.workout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.WorkoutListDomainModel
import kotlinx.android.synthetic.main.vh_home_workout.view.*

/** The workout list. WorkoutFragment sets workoutList and itemCount. */
class WorkoutAdapter(private val listener: OnClickListener) : RecyclerView.Adapter<WorkoutAdapter.ViewHolder>() {

    interface OnClickListener {
        fun onClickItem(workoutId: String)
    }

    var workoutList: List<WorkoutListDomainModel.Item> = emptyList()

    // The property's default getter would compile to getItemCount(), which clashes on the JVM with
    // the override below, so its accessors take other names.
    @get:JvmName("itemCountValue") @set:JvmName("setItemCountValue")
    var itemCount = 0

    override fun getItemCount() = itemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vh_home_workout, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.itemView.run {
        val workout = workoutList[position]
        tvHomeWorkoutItemName.text = workout.name
        imageHomeWorkoutItem.load(workout.image)
        // The listener is set on the whole row and captures this workout's id, replacing the one
        // from any earlier binding of the recycled view.
        setOnClickListener { listener.onClickItem(workout.id) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
