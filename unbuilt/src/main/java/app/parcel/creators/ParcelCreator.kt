/*
 * Rebuilds one of twenty value types from a Parcel, chosen by the kind given at construction, so
 * one class serves as the creator for many Parcelable types. For each kind, createFromParcel reads
 * fields in a fixed order that must match the order the writer used; several kinds pass the Parcel
 * to the item's own constructor instead. newArray maps the same kind numbers to typed arrays of
 * nulls, and any kind outside 0 to 18 falls through to ParcelableWindowFull in both methods.
 */
package app.parcel.creators

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import c.ServiceInterface
import c.ServiceProxy
import c.ServiceResult
import c3.EmptyItem
import c3.LongPairItem
import c3.ParcelableItemA
import c3.ParcelableItemE
import c3.ParcelableItemI
import d3.ParcelableItemD
import g.IntentResult
import g.IntentSenderRequest
import r2.ParcelableItemJ
import r2.ParcelableItemRB
import r2.ParcelableItemRI
import v2.ParcelableItemVA
import v2.ParcelableItemVE
import v2.ParcelableItemVF
import y3.ParcelableWindow
import y3.ParcelableWindowFull
import y3.WindowBounds

class ParcelCreator(
    val kind: Int,
) : Parcelable.Creator<Any> {

    override fun createFromParcel(p: Parcel): Any = when (kind) {
        0 -> {
            // The fields are read as first, second, index, but the constructor takes index first;
            // the read order must match the writer, not the constructor.
            val first = p.readLong()
            val second = p.readLong()
            val index = p.readInt()
            IndexedLongPairItem(index, first, second)
        }
        1 -> {
            ParcelBackedItem(p)
        }
        2 -> {
            val r0 = ServiceResult()
            val binder = p.readStrongBinder()
            // A null binder leaves service null in the result rather than failing.
            var service: ServiceInterface? = null
            if (binder != null) {
                // When the binder belongs to this process, this returns its own implementation, so
                // calls skip IPC.
                val local = binder.queryLocalInterface(ServiceInterface.DESCRIPTOR)
                if (local is ServiceInterface) {
                    service = local
                } else {
                    // No local implementation: talk to the remote binder through a proxy
                    val proxy = ServiceProxy()
                    proxy.remote = binder
                    service = proxy
                }
            }
            r0.service = service
            r0
        }
        3 -> {
            ParcelableItemA(p)
        }
        4 -> {
            ParcelableItemE(p)
        }
        5 -> {
            EmptyItem()
        }
        6 -> {
            ParcelableItemI(p)
        }
        7 -> {
            LongPairItem(p.readLong(), p.readLong())
        }
        8 -> {
            ParcelableItemD(p)
        }
        9 -> {
            // Named arguments are evaluated in order: first the result code, then an int flag
            // where nonzero means an Intent follows and zero means data is null and nothing more
            // is read.
            IntentResult(
                resultCode = p.readInt(),
                data = if (p.readInt() != 0) Intent.CREATOR.createFromParcel(p) else null
            )
        }
        10 -> {
            // A null sender throws NullPointerException through !!, while the intent may be null;
            // the two trailing ints fill the last two constructor parameters in read order.
            val sender = p.readParcelable<Parcelable>(IntentSender::class.java.classLoader)!! as IntentSender
            val intent: Intent? = p.readParcelable(Intent::class.java.classLoader)
            IntentSenderRequest(sender, intent, p.readInt(), p.readInt())
        }
        11 -> {
            ParcelableItemJ(p)
        }
        12 -> {
            ParcelableItemRI(p)
        }
        13 -> {
            ParcelableItemRB(p)
        }
        14 -> {
            ParcelableItemVA(p)
        }
        15 -> {
            ParcelableItemVE(p)
        }
        16 -> {
            ParcelableItemVF(p)
        }
        17 -> {
            val r0 = WindowBounds()
            r0.width = p.readInt()
            r0.height = p.readInt()
            // Booleans travel as ints: only 1 reads as true, and any other value reads as false.
            r0.isFolded = p.readInt() == 1
            r0
        }
        18 -> {
            val r0 = ParcelableWindow()
            r0.x = p.readInt()
            r0.y = p.readInt()
            r0.isMarked = p.readInt() == 1
            // Count prefix for the coordinates; at 0 or below, diffRegionCoordinates stays unset
            // and nothing more is read. readIntArray then reads its own length, which must equal
            // this count or it throws: for example 3, then 3, 10, 20, 30.
            val readInt = p.readInt()
            if (readInt > 0) {
                val iArr = IntArray(readInt)
                r0.diffRegionCoordinates = iArr
                p.readIntArray(iArr)
            }
            r0
        }
        else -> {
            val r0 = ParcelableWindowFull()
            r0.x = p.readInt()
            r0.y = p.readInt()
            // width doubles as the red array's length, and the same prefix-then-readIntArray
            // pattern repeats for the green region.
            r0.width = p.readInt()
            if (r0.width > 0) {
                val r5 = IntArray(r0.width)
                r0.redRegionCoordinates = r5
                p.readIntArray(r5)
            }
            r0.greenRegionSize = p.readInt()
            if (r0.greenRegionSize > 0) {
                val iArr = IntArray(r0.greenRegionSize)
                r0.greenRegionCoordinates = iArr
                p.readIntArray(iArr)
            }
            r0.leadingFlag = p.readInt() == 1
            r0.centerFlag = p.readInt() == 1
            r0.trailingFlag = p.readInt() == 1
            // Elements load with ParcelableWindow's class loader, and a list written as null reads
            // back as null.
            r0.windowItems = p.readArrayList(ParcelableWindow::class.java.classLoader)
            r0
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = (when (kind) {
        0 -> {
            arrayOfNulls<IndexedLongPairItem>(size)
        }
        1 -> {
            arrayOfNulls<ParcelBackedItem>(size)
        }
        2 -> {
            arrayOfNulls<ServiceResult>(size)
        }
        3 -> {
            arrayOfNulls<ParcelableItemA>(size)
        }
        4 -> {
            arrayOfNulls<ParcelableItemE>(size)
        }
        5 -> {
            arrayOfNulls<EmptyItem>(size)
        }
        6 -> {
            arrayOfNulls<ParcelableItemI>(size)
        }
        7 -> {
            arrayOfNulls<LongPairItem>(size)
        }
        8 -> {
            arrayOfNulls<ParcelableItemD>(size)
        }
        9 -> {
            arrayOfNulls<IntentResult>(size)
        }
        10 -> {
            arrayOfNulls<IntentSenderRequest>(size)
        }
        11 -> {
            arrayOfNulls<ParcelableItemJ>(size)
        }
        12 -> {
            arrayOfNulls<ParcelableItemRI>(size)
        }
        13 -> {
            arrayOfNulls<ParcelableItemRB>(size)
        }
        14 -> {
            arrayOfNulls<ParcelableItemVA>(size)
        }
        15 -> {
            arrayOfNulls<ParcelableItemVE>(size)
        }
        16 -> {
            arrayOfNulls<ParcelableItemVF>(size)
        }
        17 -> {
            arrayOfNulls<WindowBounds>(size)
        }
        18 -> {
            arrayOfNulls<ParcelableWindow>(size)
        }
        else -> {
            arrayOfNulls<ParcelableWindowFull>(size)
        }
    }) as Array<Any?>
}
