[
  {"title": "Mountain Sunrise", "link": "https://media-host.example/videos/mountain.mp4", "image": "https://media-host.example/images/mountain.png"},
  {"title": "Ocean Waves", "link": "https://media-host.example/videos/ocean.mp4", "image": "https://media-host.example/images/ocean.png"},
  {"title": "City Lights at Night", "link": "https://media-host.example/videos/city.mp4", "image": "https://media-host.example/images/city.png"}
]
