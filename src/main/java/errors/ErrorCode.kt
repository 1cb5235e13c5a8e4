package errors

/** The error a failed card or bank registration carries (CspRegisterCardException, CspRegisterBankException). */
class ErrorCode
