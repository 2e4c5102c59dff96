package com.dalvifen.feature.overview.phone
