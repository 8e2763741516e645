/*
 * The view is a vertical LinearLayout holding a fixed-height header row and a ScrollView around an
 * inner Grid. Both children are drawn by hand from the same shared state: headers, events, hour
 * range and colours. Each setter changes that state, then invalidates or relayouts the child that
 * depends on it. Columns come from the header count and this view's width, and rows from
 * hourHeight and firstHour. blockOf is the one mapping from an event to a rectangle, used by both
 * drawing and tap hit-testing, so a drawn block and its tap area always agree.
 */
package com.drareren.startechup.cplf2020.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.repository.database.entities.MapEntity
import org.joda.time.DateTime

/**
 * One day as a grid: a header row of rooms (the columns) over a scrolling grid of hours (the rows), with
 * one coloured block per event in its room's column from its begin to its end. A tap on a block goes to
 * the event click listener.
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Within this view only the times, texts, room name and colours are read; id and session reach
     * the click listener unchanged.
     */
    class CalendarEvent(
        val id: String,
        val begin: DateTime,
        val end: DateTime,
        val hoursText: String,
        val title: String,
        val roomObject: MapEntity,
        val backgroundColor: Int,
        val foregroundColor: Int,
        val session: Any
    )

    private val density = resources.displayMetrics.density
    /**
     * Sizes are pixels derived from dp: at density 2, an hour row is 192 px tall, the hour column
     * 112 px wide and the header 80 px tall.
     */
    private val hourHeight = 96 * density
    private val hourColumnWidth = 56 * density
    private val headerHeight = 40 * density
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 14 * density }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Both ends of the hour range are included, so the default 8 to 18 gives 11 rows.
     */
    private var firstHour = 8
    private var lastHour = 18
    private var events: List<CalendarEvent> = emptyList()
    private var headers: List<String> = emptyList()
    private var eventClickListener: ((CalendarEvent) -> Unit)? = null
    /**
     * All three colours start as colorPrimary until their setters run.
     */
    private var headerColColor = ContextCompat.getColor(context, R.color.colorPrimary)
    private var headerRowColor = headerColColor
    private var todayColor = headerColColor

    /** The block colour of an event that has none of its own. */
    val todayBackgroundColor: Int get() = todayColor
    val eventTextColor: Int = Color.WHITE

    /**
     * The header row uses drawColumnTexts and columnWidth, the same as the grid, so room names
     * line up with the columns below.
     */
    private val headerRow = object : View(context) {
        override fun onDraw(canvas: Canvas) {
            canvas.drawColor(headerRowColor)
            drawColumnTexts(canvas, headers, height)
        }
    }
    private val grid = Grid()
    private val scroller = ScrollView(context).apply { addView(grid) }

    init {
        orientation = VERTICAL
        addView(headerRow, LayoutParams(LayoutParams.MATCH_PARENT, headerHeight.toInt()))
        // Height 0 with weight 1 gives the scroller all the height left under the header.
        addView(scroller, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    fun setTimeRange(firstHour: Int, lastHour: Int) {
        this.firstHour = firstHour
        // lastHour is raised to firstHour when smaller, so there is always at least one row: 10
        // and 8 give the single row 10. requestLayout is needed because the grid's height depends
        // on the range.
        this.lastHour = maxOf(firstHour, lastHour)
        grid.requestLayout()
    }

    fun setEvents(events: List<CalendarEvent>) {
        this.events = events
        // A redraw is enough here, since events don't change the grid's size.
        grid.invalidate()
    }

    /** The room names, one column each, in their order. */
    fun setHeaders(headers: List<String>) {
        this.headers = headers
        headerRow.invalidate()
        // Both children redraw, because the column count moves every column edge and block.
        grid.invalidate()
    }

    fun scrollToHour(hour: Int, animate: Boolean) {
        // post delays the scroll to a later turn of the UI thread, so it can run once layout has
        // given the grid its height. Hour 12 with firstHour 8 scrolls to 4 * hourHeight, and an
        // hour before firstHour scrolls to the top.
        scroller.post {
            val y = ((hour - firstHour).coerceAtLeast(0) * hourHeight).toInt()
            if (animate) scroller.smoothScrollTo(0, y) else scroller.scrollTo(0, y)
        }
    }

    fun setEventClickListener(listener: (CalendarEvent) -> Unit) {
        eventClickListener = listener
    }

    fun setHeaderColBackgroundColor(color: Int) {
        headerColColor = color
        grid.invalidate()
    }

    fun setHeaderRowBackgroundColor(color: Int) {
        headerRowColor = color
        headerRow.invalidate()
    }

    fun setTodayBackgroundColor(color: Int) {
        // There is no redraw: this colour is only exposed through todayBackgroundColor and never
        // drawn here.
        todayColor = color
    }

    /**
     * The width right of the hour column is split evenly, and coerceAtLeast(1) avoids dividing by
     * zero when there are no headers. Width 1000 with a 112 px hour column and 4 rooms gives 222
     * px columns.
     */
    private fun columnWidth() = (width - hourColumnWidth) / headers.size.coerceAtLeast(1)

    /** Each room name centred in its column, on as many lines as it needs. */
    private fun drawColumnTexts(canvas: Canvas, texts: List<String>, height: Int) {
        textPaint.color = Color.WHITE
        // Each text is inset 2 dp on each side. The layout width is kept at least 1 because
        // StaticLayout rejects a negative width, which this expression gives while the view's
        // width is still 0.
        texts.forEachIndexed { i, text ->
            @Suppress("DEPRECATION")
            val layout = StaticLayout(text, textPaint, (columnWidth() - 4 * density).toInt().coerceAtLeast(1),
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false)
            canvas.save()
            // This centres the text vertically: an 80 px header with 76 px of text gives a 2 px
            // offset.
            canvas.translate(hourColumnWidth + columnWidth() * i + 2 * density, (height - layout.height) / 2f)
            layout.draw(canvas)
            canvas.restore()
        }
    }

    /** The block of an event: its room's column, from its begin to its end; null for a room not in the headers. */
    private fun blockOf(event: CalendarEvent): RectF? {
        // Rooms are matched by name against the headers, so rooms sharing a name land in the first
        // such column.
        val column = headers.indexOf(event.roomObject.name)
        if (column < 0) return null
        // Minutes count as a fraction of an hour: 10:30 with firstHour 8 gives 2.5 * hourHeight,
        // 480 px at density 2. The date is ignored.
        fun y(time: DateTime) = (time.hourOfDay - firstHour + time.minuteOfHour / 60f) * hourHeight
        val left = hourColumnWidth + column * columnWidth()
        // The 1 dp inset on every side leaves a gap between adjacent blocks.
        return RectF(left + density, y(event.begin) + density, left + columnWidth() - density, y(event.end) - density)
    }

    private inner class Grid : View(context) {
        private val taps = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true on the down event makes onTouchEvent claim the gesture, without which
            // the view gets none of its later events and no tap.
            override fun onDown(e: MotionEvent) = true
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // lastOrNull picks the block drawn on top when blocks overlap, since onDraw paints
                // them in list order.
                val event = events.lastOrNull { blockOf(it)?.contains(e.x, e.y) == true } ?: return false
                eventClickListener?.invoke(event)
                return true
            }
        })

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // The height covers lastHour - firstHour + 1 rows, so the last hour's label has a full
            // row under it.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), ((lastHour - firstHour + 1) * hourHeight).toInt())
        }

        override fun onTouchEvent(event: MotionEvent) = taps.onTouchEvent(event)

        override fun onDraw(canvas: Canvas) {
            canvas.drawColor(Color.WHITE)
            paint.color = headerColColor
            canvas.drawRect(0f, 0f, hourColumnWidth, height.toFloat(), paint)
            paint.color = ContextCompat.getColor(context, R.color.divider_color)
            for (hour in firstHour..lastHour) {
                val y = (hour - firstHour) * hourHeight
                canvas.drawLine(hourColumnWidth, y, width.toFloat(), y, paint)
                textPaint.color = Color.WHITE
                // Labels such as 08h00 sit just under each hour line, in white over the hour
                // column's colour.
                canvas.drawText(String.format("%02dh00", hour), 8 * density, y + textPaint.textSize + 4 * density, textPaint)
            }
            for (i in headers.indices) {
                val x = hourColumnWidth + i * columnWidth()
                canvas.drawLine(x, 0f, x, height.toFloat(), paint)
            }
            // Events whose room is not among the headers are skipped.
            events.forEach { event ->
                val block = blockOf(event) ?: return@forEach
                paint.color = event.backgroundColor
                canvas.drawRect(block, paint)
                textPaint.color = event.foregroundColor
                val padding = 4 * density
                @Suppress("DEPRECATION")
                val text = StaticLayout(event.hoursText + event.title, textPaint, (block.width() - 2 * padding).toInt().coerceAtLeast(1),
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
                canvas.save()
                // The clip cuts off text that overflows its block, and save/restore undoes the
                // clip and translation before the next event.
                canvas.clipRect(block)
                canvas.translate(block.left + padding, block.top + padding)
                text.draw(canvas)
                canvas.restore()
            }
        }
    }
}
