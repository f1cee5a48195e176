package utilholder

class PrivateConstructorHelper private constructor() : HelperBase()
