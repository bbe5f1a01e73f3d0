package app.transaction

import app.model.TransactionHistoryObject

class TransactionDateComparator : Comparator<TransactionHistoryObject> {
    override fun compare(o1: TransactionHistoryObject, o2: TransactionHistoryObject): Int {
        // o2 is passed before o1, so the order is the reverse of d0's.
        return r.g.a.f.a.d0(o2.status, o1.status)
    }
}
