package app.datatype
