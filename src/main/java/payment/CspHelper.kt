/*
 * Carries failed card service provider registrations to subscribers as CspRegisterException
 * events. A PublishSubject keeps no past errors.
 */
package payment

import com.quamenix.uqpay.exceptions.CspRegisterException
import io.reactivex.rxjava3.subjects.PublishSubject

/** Card and bank registrations with the card service provider: the errors they failed with. */
class CspHelper {
    val errorSubject: PublishSubject<CspRegisterException> = PublishSubject.create()
}
