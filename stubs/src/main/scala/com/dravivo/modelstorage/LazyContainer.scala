// Stand-in for the host's model storage: the container that the storage hands to each element it builds.
package com.dravivo.modelstorage

class LazyContainer
